package com.braberel.activity.business.product.sku.event;

/**
 * Events of the product detail page.
 */
public class ProductEvent {
    /** The video controls were shown or hidden. */
    public static class SetToggleLayoutParamsEvent {
        private boolean controllerViewVisible;

        public SetToggleLayoutParamsEvent(boolean controllerViewVisible) {
            this.controllerViewVisible = controllerViewVisible;
        }

        public boolean isControllerViewVisible() {
            return controllerViewVisible;
        }
    }
}
