/*
 * Wraps the add-items mutation as an Apollo operation. Variables, request body and parsing come
 * from PreferenceOperation, and this class adds the document, its name, and the mapping of the
 * response into nested Data, User and Result objects. The builder requires all four arguments and
 * passes items under the list name items. Data.marshaller writes the same tree back, stopping at
 * any null level.
 */
package com.selvoro.products.client.zeus.preferences;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.products.client.zeus.type.UserPreferenceListItemInput;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Adds items to one preference list of the signed-in user; success tells whether the server took it (user is
 * null for nobody).
 */
public final class AddPreferenceItemToListMutation extends PreferenceOperation<AddPreferenceItemToListMutation.Data>
    implements Mutation<AddPreferenceItemToListMutation.Data, AddPreferenceItemToListMutation.Data, PreferenceOperation.Variables> {

  /**
   * The variable names $scope, $key, $name and $items must match the keys that
   * PreferenceOperation.Variables writes, and the mutation name must match OPERATION_NAME.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation AddPreferenceItemToListMutation($scope: String!, $key: String!, $name: String!, $items: [UserPreferenceListItemInput!]!) {\n"
          + "  user {\n"
          + "    __typename\n"
          + "    addPreferenceItemsToList(scope: $scope, key: $key, name: $name, items: $items) {\n"
          + "      __typename\n"
          + "      success\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AddPreferenceItemToListMutation";
    }
  };

  public AddPreferenceItemToListMutation(@NotNull String scope, @NotNull String key, @NotNull String name,
      @NotNull List<UserPreferenceListItemInput> items) {
    // The list name must be items to fill $items; any other name would send a variable that the
    // document does not declare.
    super(new PreferenceOperation.Variables(scope, key, name, "items", items));
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Parsing starts at Data.map, which reads user, then its addPreferenceItemsToList result, then
    // success.
    return Data::map;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String scope;

    private String key;

    private String name;

    private List<UserPreferenceListItemInput> items;

    Builder() {
    }

    public Builder scope(@NotNull String scope) {
      this.scope = scope;
      return this;
    }

    public Builder key(@NotNull String key) {
      this.key = key;
      return this;
    }

    public Builder name(@NotNull String name) {
      this.name = name;
      return this;
    }

    public Builder items(@NotNull List<UserPreferenceListItemInput> items) {
      this.items = items;
      return this;
    }

    /**
     * Throws NullPointerException for any unset field instead of letting a null reach the
     * Variables map.
     */
    public AddPreferenceItemToListMutation build() {
      Utils.checkNotNull(scope, "scope == null");
      Utils.checkNotNull(key, "key == null");
      Utils.checkNotNull(name, "name == null");
      Utils.checkNotNull(items, "items == null");
      return new AddPreferenceItemToListMutation(scope, key, name, items);
    }
  }

  /**
   * Every field here has the same response and field name, no arguments, and the optional flag
   * set, so an absent or null value maps to null.
   */
  private static ResponseField field(String name, ResponseField.Type type) {
    return new ResponseField(type, name, name, Collections.<String, Object>emptyMap(), true, Collections.<ResponseField.Condition>emptyList());
  }

  public static class Data implements Operation.Data {
    static final ResponseField USER = field("user", ResponseField.Type.OBJECT);

    final User user;

    public Data(User user) {
      this.user = user;
    }

    public User user() {
      return this.user;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null user writes a JSON null and skips the inner writer; the result level follows
          // the same rule.
          writer.writeObject(USER, user == null ? null : new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter userWriter) {
              userWriter.writeObject(User.RESULT, user.result == null ? null : new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter resultWriter) {
                  // Writes the boxed success as it stands, so null stays null.
                  resultWriter.writeBoolean(Result.SUCCESS, user.result.success);
                }
              });
            }
          });
        }
      };
    }

    static Data map(ResponseReader reader) {
      // The cast selects the ObjectReader overload of readObject for the User::map reference.
      return new Data(reader.readObject(USER, (ResponseReader.ObjectReader<User>) User::map));
    }
  }

  public static class User {
    /**
     * The response key is the mutation field name, which is why the accessor below carries that
     * name.
     */
    static final ResponseField RESULT = field("addPreferenceItemsToList", ResponseField.Type.OBJECT);

    final Result result;

    public User(Result result) {
      this.result = result;
    }

    public Result addPreferenceItemsToList() {
      return this.result;
    }

    static User map(ResponseReader reader) {
      return new User(reader.readObject(RESULT, (ResponseReader.ObjectReader<Result>) Result::map));
    }
  }

  public static class Result {
    static final ResponseField SUCCESS = field("success", ResponseField.Type.BOOLEAN);

    /**
     * Boxed, so there are three outcomes: true, false, or null when success is missing; callers
     * must handle null.
     */
    final Boolean success;

    public Result(Boolean success) {
      this.success = success;
    }

    public Boolean success() {
      return this.success;
    }

    static Result map(ResponseReader reader) {
      return new Result(reader.readBoolean(SUCCESS));
    }
  }
}
