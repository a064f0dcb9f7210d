package com.app.tgtg.model.remote.mapService

class Locations
