/*
 * Callback for an image-picker row to report its picker and row position.
 */
package com.belvabex.organization.mine.adapter

import uama.hangzhou.image.photochoose.PhotoChoose

interface ChooseImageInter {
    fun chooseImage(photoChoose: PhotoChoose, position: Int)
}
