package com.app.tgtg.model.remote.manufacturer.request

class ManufacturerItemsRequest
