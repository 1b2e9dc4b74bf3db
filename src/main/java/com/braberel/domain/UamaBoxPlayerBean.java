package com.braberel.domain;

/**
 * Request body of eagle/eye/magicBoxPlay.
 */
public class UamaBoxPlayerBean {
}
