package com.app.tgtg.model.remote.support.response

class ConsumerSupportResponse
