package com.braberel.domain.resp;

/**
 * The gift page of an order: out is the address of the page the friend opens.
 */
public class GiveshareResp {
    private String out;

    public String getOut() {
        return out;
    }
}
