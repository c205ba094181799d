/*
 * Stand-in for the MSA identifier SDK's listener.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
