package com.belvabex.common.entity;

import java.io.Serializable;

public class OrderListInfo implements Serializable {
}
