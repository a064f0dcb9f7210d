// Stands in for the backend's endpoints of Discover's own endpoints beyond the buckets (favourites, item preferences, feedback, map, location search) (see BackendServer).
package server

fun BackendServer.discoverRoutes() {
}
