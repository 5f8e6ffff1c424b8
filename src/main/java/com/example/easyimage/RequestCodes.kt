package com.example.easyimage

/**
 * Request codes used for picking and capturing media.
 */
object RequestCodes {

    /**
     * The five codes are consecutive and must stay distinct from every other request code.
     */
    const val PICK_PICTURE_FROM_DOCUMENTS = 34961

    const val PICK_PICTURE_FROM_GALLERY = 34962

    const val PICK_PICTURE_FROM_CHOOSER = 34963

    const val TAKE_PICTURE = 34964

    const val CAPTURE_VIDEO = 34965

}
