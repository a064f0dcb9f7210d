// Stands in for the backend's endpoints of checkout: payment methods of an item, prices, create, abort, address, pay and payment state (see BackendServer).
package server

fun BackendServer.checkoutRoutes() {
}
