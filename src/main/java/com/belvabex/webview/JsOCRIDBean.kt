package com.belvabex.webview

/**
 * What an H5 page sends with its ID card OCR scan request.
 */
class JsOCRIDBean
