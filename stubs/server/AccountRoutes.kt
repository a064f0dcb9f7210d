// Stands in for the backend's endpoints of the account: impact, e-mail, payment methods, vouchers, hidden stores, privacy and support (see BackendServer).
package server

fun BackendServer.accountRoutes() {
}
