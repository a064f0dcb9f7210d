package app.manufacturers.list

/** The lists the impressions are counted in. */
enum class ImpressionContext { DELIVERY_LIST }
