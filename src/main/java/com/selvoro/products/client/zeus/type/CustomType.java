package com.selvoro.products.client.zeus.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The Zeus custom scalars the documents read; each reaches the app as its JSON text.
 */
public enum CustomType implements ScalarType {
  DATE {
    @Override
    public String typeName() {
      return "Date";
    }
  },

  DATETIME {
    @Override
    public String typeName() {
      return "Datetime";
    }
  },

  JSON {
    @Override
    public String typeName() {
      return "JSON";
    }
  },

  COLORHEXADECIMAL {
    @Override
    public String typeName() {
      return "ColorHexadecimal";
    }
  };

  @Override
  public String className() {
    return "java.lang.String";
  }
}
