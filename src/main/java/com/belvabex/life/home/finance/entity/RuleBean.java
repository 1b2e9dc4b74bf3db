package com.belvabex.life.home.finance.entity;

/**
 * One knowledge article in home/search/knowledge.
 */
public class RuleBean {
}
