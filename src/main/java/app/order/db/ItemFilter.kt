/*
 * A filter choice for items that has a single value, DEFAULT.
 */
package app.order.db

enum class ItemFilter { DEFAULT }
