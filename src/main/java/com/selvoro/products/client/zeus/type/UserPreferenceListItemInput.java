/*
 * An Apollo input object for one preference-list item, built through Builder, which refuses a
 * missing type or identifier. When a mutation is sent, marshaller writes the item as two string
 * fields: the enum's rawValue under "type" and the identifier as given.
 */
package com.selvoro.products.client.zeus.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import org.jetbrains.annotations.NotNull;

/**
 * One item of a preference list as the mutations send it: its type and its identifier.
 */
public final class UserPreferenceListItemInput implements InputType {
  private final @NotNull UserPreferenceListItemTypeName type;

  private final @NotNull String identifier;

  /**
   * Package-private, so code outside this package gets instances only through builder().build(),
   * where both fields are checked for null.
   */
  UserPreferenceListItemInput(@NotNull UserPreferenceListItemTypeName type, @NotNull String identifier) {
    this.type = type;
    this.identifier = identifier;
  }

  public @NotNull UserPreferenceListItemTypeName type() {
    return this.type;
  }

  public @NotNull String identifier() {
    return this.identifier;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The enum goes out as its rawValue text rather than its Java name; for MULTICONTENT both
        // read the same.
        writer.writeString("type", type.rawValue());
        writer.writeString("identifier", identifier);
      }
    };
  }

  public static final class Builder {
    private @NotNull UserPreferenceListItemTypeName type;

    private @NotNull String identifier;

    Builder() {
    }

    public Builder type(@NotNull UserPreferenceListItemTypeName type) {
      this.type = type;
      return this;
    }

    public Builder identifier(@NotNull String identifier) {
      this.identifier = identifier;
      return this;
    }

    /**
     * Each call builds a fresh instance from the builder's current values, so a builder can be
     * reused and a value set once carries into later builds.
     */
    public UserPreferenceListItemInput build() {
      Utils.checkNotNull(type, "type == null");
      Utils.checkNotNull(identifier, "identifier == null");
      return new UserPreferenceListItemInput(type, identifier);
    }
  }
}
