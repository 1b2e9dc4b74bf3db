package com.belvabex.webview

/**
 * What an H5 page sends with its plate OCR scan request.
 */
class JsOCRBean
