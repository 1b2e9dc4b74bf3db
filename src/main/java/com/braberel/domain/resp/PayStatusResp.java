package com.braberel.domain.resp;

/**
 * The status of a payment: success "1" paid, "2" paid earlier, else not paid.
 */
public class PayStatusResp {
    public String success;
}
