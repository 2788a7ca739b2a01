package com.altetro.app.model;

/**
 * An order in the order list. It has the same fields as OrderQueryPo, as both are read from
 * respResult.orderInfo.
 */
public class OrderTypePo extends OrderQueryPo {
}
