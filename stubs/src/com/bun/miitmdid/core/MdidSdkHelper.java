/*
 * Stand-in for the MSA identifier SDK: it makes this device's identifiers once and hands them to the
 * listener at once, returning 0 (success).
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();
    private static final String VAID = UUID.randomUUID().toString();
    private static final String AAID = UUID.randomUUID().toString();

    private static final IdSupplier SUPPLIER = new IdSupplier() {
        public String getOAID() {
            return OAID;
        }

        public String getVAID() {
            return VAID;
        }

        public String getAAID() {
            return AAID;
        }
    };

    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        listener.OnSupport(true, SUPPLIER);
        return 0;
    }
}
