package com.belvabex.xflc.main.scan;

/**
 * Events of the QR code screens.
 */
public class QRCodeEvent {
    /**
     * A result page has opened; the QR code screen closes.
     */
    public static class QRCodeResultPage {
    }
}
