package com.belvabex.webview

/**
 * What an H5 page sends with its location request.
 */
class JsLocationBean
