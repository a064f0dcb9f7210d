package geo

import com.app.tgtg.model.remote.item.LatLngInfo

/** The area a map shows, by its south-west and north-east corners. */
class LatLngBounds(@JvmField val southWest: LatLngInfo, @JvmField val northEast: LatLngInfo)
