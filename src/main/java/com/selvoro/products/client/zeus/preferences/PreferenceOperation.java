/*
 * Is the shared base of the preference query and both mutations. It holds one Variables object and
 * hands the operation itself to Apollo's body composer and response parser. Every parse overload
 * funnels into SimpleOperationResponseParser, using the given scalar adapters or the default ones.
 * Variables keeps scope, key, name and one list in insertion order and writes them out through its
 * marshaller.
 */
package com.selvoro.products.client.zeus.preferences;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;

/**
 * What the three preference documents share: the request body, the response parsing and the
 * variables scope, key and name that address one preference list of the signed-in user.
 */
abstract class PreferenceOperation<D extends Operation.Data> implements Operation<D, D, PreferenceOperation.Variables> {

  private final Variables variables;

  PreferenceOperation(Variables variables) {
    this.variables = variables;
  }

  @Override
  public String operationId() {
    return "";
  }

  @Override
  public D wrapData(D data) {
    // Data and wrapped data are the same type, so the parsed data is returned as it is.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Defaults: automatic persisted queries off, the query document included, and the default
    // scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean enableAutoPersistedQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, enableAutoPersistedQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<D> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<D> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<D> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<D> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Copies the bytes into an okio Buffer, which is a BufferedSource, so the ByteString forms
    // share the source parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * scope, key and name, then the list variable of the document ([listName]): item types for the
   * query, items for the mutations. Each list entry is written by [marshaller] as the document
   * needs it.
   */
  static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps the put order scope, key, name, list for valueMap; transient keeps it
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String listName;

    private final List<?> list;

    /**
     * listName is both the map key and the written variable name, so it must equal the document's
     * list variable, for example itemTypes or items.
     */
    Variables(@NotNull String scope, @NotNull String key, @NotNull String name, String listName, List<?> list) {
      this.listName = listName;
      this.list = list;
      valueMap.put("scope", scope);
      valueMap.put("key", key);
      valueMap.put("name", name);
      // A null list is stored as a null value under listName.
      valueMap.put(listName, list);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map; callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Casting back to String holds because the constructor stored only Strings under these
          // three keys.
          writer.writeString("scope", (String) valueMap.get("scope"));
          writer.writeString("key", (String) valueMap.get("key"));
          writer.writeString("name", (String) valueMap.get("name"));
          // A null list writes an explicit null, and an empty list writes an empty array.
          writer.writeList(listName, list == null ? null : new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (Object item : list) {
                // Entries are written in list order. Item type names go out as their raw string,
                // and every other entry must be an Apollo InputType or the cast throws
                // ClassCastException.
                if (item instanceof com.selvoro.products.client.zeus.type.UserPreferenceListItemTypeName) {
                  listItemWriter.writeString(((com.selvoro.products.client.zeus.type.UserPreferenceListItemTypeName) item).rawValue());
                } else {
                  listItemWriter.writeObject(((com.apollographql.apollo.api.InputType) item).marshaller());
                }
              }
            }
          });
        }
      };
    }
  }
}
