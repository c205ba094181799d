/*
 * Stand-in for the MSA identifier SDK's identifier supplier.
 */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
