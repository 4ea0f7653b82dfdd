package com.calnero

// Intent extra key carrying the video URL to PlayerActivity
const val VIDEO_TAG = "key"
