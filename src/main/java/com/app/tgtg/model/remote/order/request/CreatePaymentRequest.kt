package com.app.tgtg.model.remote.order.request

class CreatePaymentRequest
