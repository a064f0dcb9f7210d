// Stands in for the backend's endpoints of the store page, tracking events, manufacturer items and terms approval (see BackendServer).
package server

fun BackendServer.storeRoutes() {
}
