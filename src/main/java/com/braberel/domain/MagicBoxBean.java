package com.braberel.domain;

/**
 * Response of eagle/eye/magicBoxPlay.
 */
public class MagicBoxBean {
}
