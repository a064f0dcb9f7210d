/*
 * An order type with no fields or members of its own.
 */
package com.app.tgtg.model.remote.order

class OrderInfo
