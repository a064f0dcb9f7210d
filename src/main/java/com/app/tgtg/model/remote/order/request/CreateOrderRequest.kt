package com.app.tgtg.model.remote.order.request

class CreateOrderRequest
