package com.app.tgtg.model.remote.mapService.request

class LocationRequest
