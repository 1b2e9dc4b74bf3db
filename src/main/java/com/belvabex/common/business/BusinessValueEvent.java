package com.belvabex.common.business;

/**
 * Posted when the business values have been saved anew.
 */
public class BusinessValueEvent {
}
