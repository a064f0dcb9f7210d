package com.app.tgtg.model.remote.support

enum class RefundType { REFUSE_REFUND }
