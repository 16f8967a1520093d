/*
 * At construction, maps transaction codes to names by reflecting over the static TRANSACTION_ int
 * fields of the class named serviceName plus "$Stub". getClassName looks up a code and returns
 * null when the code is unknown.
 */
package com.dalreren.perftest;

import java.lang.reflect.Field;
import java.util.HashMap;

public class TransactionNameMap implements ServiceNameLookup {

    private HashMap<Integer, String> transactionNames = new HashMap<>();
    private String serviceName;

    TransactionNameMap(String serviceName) {
        this.serviceName = serviceName;
        loadTransactionNames();
    }

    private void loadTransactionNames() {
        try {
            // If the class is not found, the stack trace is printed and the map stays empty, so
            // every lookup returns null.
            Class stubClass = Class.forName(serviceName + "$Stub");

            Field[] fields = stubClass.getDeclaredFields();

            for (Field field : fields) {
                if (field.getName().startsWith("TRANSACTION_")) {
                    field.setAccessible(true);
                    int transactionCode = field.getInt(stubClass);
                    // For example, a field named TRANSACTION_getName is stored as "getName".
                    String shortTransactionName = field.getName().replaceFirst("TRANSACTION_", "");
                    // If two fields share a code, the one reached later overwrites the earlier
                    // name.
                    transactionNames.put(transactionCode, shortTransactionName);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public String getClassName(int code) {
        if (transactionNames.containsKey(code)) {
            return transactionNames.get(code);
        }
        return null;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }
}
