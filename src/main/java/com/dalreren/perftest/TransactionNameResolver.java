/*
 * Maps numeric transaction codes to names for a service by reflecting over its nested Stub class
 * once, in the constructor. Each declared field whose name begins with TRANSACTION_ is read as an
 * int and stored with that prefix removed. getClassName then looks codes up and returns null for
 * any code not found.
 */
package com.dalreren.perftest;

import java.lang.reflect.Field;
import java.util.HashMap;

public class TransactionNameResolver implements TransactionNameLookup {
  private String serviceName;
  private HashMap<Integer, String> transactionNames = new HashMap<>();

  TransactionNameResolver(String serviceName) {
    this.serviceName = serviceName;
    this.loadTransactionNames();
  }

  private void loadTransactionNames(){
    // For serviceName a.b.IFoo this loads a.b.IFoo$Stub, and a field TRANSACTION_start is stored
    // as start.
    String stubClassName = serviceName+"$Stub";

    try {
      Class<?> aClass = Class.forName(stubClassName);

      Field[] fields = aClass.getDeclaredFields();

      for (Field field : fields) {
        if (field.getName().startsWith("TRANSACTION_")) {
          field.setAccessible(true);

          int transactionCode = field.getInt(aClass);
          String transactionName = field.getName().replaceFirst("TRANSACTION_","");

          // If two fields hold the same code, the field read later replaces the earlier name.
          transactionNames.put(transactionCode, transactionName);
        }

      }
    } catch (ClassNotFoundException | IllegalAccessException e) {
      // A missing Stub class or an access failure stops loading; names already read stay in the
      // map and every other code looks up as null.
      e.printStackTrace();
    }
  }

  @Override
  public String getClassName(int transactionCode)
  {
    if(transactionNames.containsKey(transactionCode))
    {
      return transactionNames.get(transactionCode);
    }
    return null;
  }

  @Override
  public String getServiceName() {
    return serviceName;
  }
}
