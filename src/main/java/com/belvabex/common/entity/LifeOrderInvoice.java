package com.belvabex.common.entity;

import java.io.Serializable;

public class LifeOrderInvoice implements Serializable {
}
