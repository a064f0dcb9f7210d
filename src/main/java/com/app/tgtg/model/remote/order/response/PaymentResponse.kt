package com.app.tgtg.model.remote.order.response

class PaymentResponse
