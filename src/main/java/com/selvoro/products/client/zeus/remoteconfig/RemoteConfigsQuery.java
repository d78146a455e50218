/*
 * Fetches one page of remote configuration entries for a chosen group over GraphQL with the Apollo
 * runtime, and turns the JSON reply into immutable Java value objects. The query keeps its group
 * in a Variables object and sends QUERY_DOCUMENT with that variable through
 * OperationRequestBodyComposer. Replies go through SimpleOperationResponseParser, which drives
 * Data.Mapper. Data.Mapper reads the remoteConfigs object, RemoteConfigs.Mapper reads the paging
 * fields and the resources list, and Resource.Mapper picks one As...Config class for each list
 * item by its __typename. Each value class can write itself back through its marshaller, and it
 * caches its hashCode and toString after the first call.
 */
package com.selvoro.products.client.zeus.remoteconfig;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.products.client.zeus.type.CustomType;
import com.selvoro.products.client.zeus.type.RemoteConfigGroups;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * Ties the query text, the operation name and the group variable together. Data serves as both the
 * raw and the wrapped result type, so wrapData passes values through unchanged. The variables
 * field is final and set only in the constructor, so an instance does not change after it is
 * built.
 */
public final class RemoteConfigsQuery implements Query<RemoteConfigsQuery.Data, RemoteConfigsQuery.Data, RemoteConfigsQuery.Variables> {
  /**
   * Returned by operationId(). The request body composer reads it when auto-persisted queries are
   * enabled, so it has to stay paired with the exact QUERY_DOCUMENT text that the server knows
   * under this id.
   */
  public static final String OPERATION_ID = "a4243047b5b221b50b06fc8638d9bccb70dfc1af6f880665f586dd8c7620b1e1";

  /**
   * Minified once when the class loads. Every fragment gives the shared value field its own alias
   * because GraphQL does not let one response key carry different types across fragments in the
   * same selection. The aliases (stringValue, booleanValue and the rest) are the response names
   * that the As...Config field tables read. __typename is asked for on the page and on each
   * resource because Resource.Mapper needs it to choose a fragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query RemoteConfigsQuery($group: RemoteConfigGroups!) {\n"
          + "  remoteConfigs(group: $group) {\n"
          + "    __typename\n"
          + "    hasNextPage\n"
          + "    nextPage\n"
          + "    page\n"
          + "    perPage\n"
          + "    resources {\n"
          + "      __typename\n"
          + "      ... on StringConfig {\n"
          + "        key\n"
          + "        stringValue: value\n"
          + "      }\n"
          + "      ... on BooleanConfig {\n"
          + "        key\n"
          + "        booleanValue: value\n"
          + "      }\n"
          + "      ... on NumberConfig {\n"
          + "        key\n"
          + "        numberValue: value\n"
          + "      }\n"
          + "      ... on DateConfig {\n"
          + "        key\n"
          + "        dateValue: value\n"
          + "      }\n"
          + "      ... on DatetimeConfig {\n"
          + "        key\n"
          + "        datetimeValue: value\n"
          + "      }\n"
          + "      ... on JSONConfig {\n"
          + "        key\n"
          + "        jsonValue: value\n"
          + "      }\n"
          + "      ... on ColorConfig {\n"
          + "        key\n"
          + "        colorValue: value\n"
          + "      }\n"
          + "      ... on ImageConfig {\n"
          + "        key\n"
          + "        imageValue: value\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  /**
   * One shared anonymous instance, so every query object reports the same name from name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RemoteConfigsQuery";
    }
  };

  /**
   * Holds the query's only input. It is built in the constructor and returned as-is by
   * variables(), so body composition and response caching see the same values.
   */
  private final RemoteConfigsQuery.Variables variables;

  /**
   * Rejects a null group before Variables is built, so the marshaller in Variables never calls
   * rawValue on null for a query made here.
   */
  public RemoteConfigsQuery(@NotNull RemoteConfigGroups group) {
    Utils.checkNotNull(group, "group == null");
    variables = new RemoteConfigsQuery.Variables(group);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Raw and wrapped types are both Data, so the parsed result needs no conversion.
   */
  @Override
  public RemoteConfigsQuery.Data wrapData(RemoteConfigsQuery.Data data) {
    return data;
  }

  @Override
  public RemoteConfigsQuery.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper for each call. The response parser applies it to the reply's data object to
   * build the whole tree.
   */
  @Override
  public ResponseFieldMapper<RemoteConfigsQuery.Data> responseFieldMapper() {
    return new RemoteConfigsQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Uses the defaults: no auto-persisted query, the full document included, and the default scalar
   * adapters. The three-argument overload below takes the same path with the flags chosen by the
   * caller.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * With enableAutoPersistedQueries true and withQueryDocument false, the body carries the
   * operation id instead of the document. The server must then already know OPERATION_ID.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean enableAutoPersistedQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, enableAutoPersistedQueries,
      withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Shortcut with ScalarTypeAdapters.DEFAULT. Use the next overload when the custom scalars in the
   * config values need other adapters.
   */
  @Override
  public @NotNull Response<RemoteConfigsQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * All parse overloads end here. The parser reads the JSON reply, runs responseFieldMapper() over
   * its data part and returns a Response. An IOException from the source propagates to the caller.
   */
  @Override
  public @NotNull Response<RemoteConfigsQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<RemoteConfigsQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<RemoteConfigsQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can consume
    // them. A ByteString is immutable, so the caller's bytes are left as they were.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Starts a Builder with no group set. build() fails if the group is still null at that point.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the group. Each call to builder() gets its own instance, so builders are
   * not shared between callers.
   */
  public static final class Builder {
    private @NotNull RemoteConfigGroups group;

    Builder() {
    }

    /**
     * Accepts null without complaint. The null check happens only in build().
     */
    public Builder group(@NotNull RemoteConfigGroups group) {
      this.group = group;
      return this;
    }

    /**
     * Fails through Utils.checkNotNull when group was never set or was set to null. The
     * constructor then runs the same check again.
     */
    public RemoteConfigsQuery build() {
      Utils.checkNotNull(group, "group == null");
      return new RemoteConfigsQuery(group);
    }
  }

  /**
   * Holds the group twice, as a typed field and in valueMap under the key "group". That key must
   * match $group in QUERY_DOCUMENT, and the marshaller writes the same key.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered map, filled once in the constructor and exposed only through an
     * unmodifiable view. transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull RemoteConfigGroups group;

    public Variables(@NotNull RemoteConfigGroups group) {
      this.group = group;
      this.valueMap.put("group", group);
    }

    public @NotNull RemoteConfigGroups group() {
      return group;
    }

    /**
     * Callers get a read-only view, so they cannot add or remove request variables through this
     * map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variable as the string that group.rawValue() returns, which is the form sent in
     * the request's variables. This constructor does not check for null; the query constructor
     * performs that check for the Variables it builds.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("group", group.rawValue());
        }
      };
    }
  }

  /**
   * Root of the parsed reply. It holds a single nullable remoteConfigs object, which Data.Mapper
   * reads and marshaller writes back.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the root field. The response name and the schema name are both remoteConfigs, and
     * the group argument comes from the variable named group (kind Variable). optional is true, so
     * a null remoteConfigs is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("remoteConfigs", "remoteConfigs", new UnmodifiableMapBuilder<String, Object>(1)
        .put("group", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "group")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for remoteConfigs. equals, hashCode, toString and
     * marshaller all handle that case.
     */
    final RemoteConfigsQuery.RemoteConfigs remoteConfigs;

    /**
     * Lazy caches for hashCode and toString. They are volatile so that a value stored by one
     * thread becomes visible to the others. When two threads race, both store a result computed
     * from the same final field.
     */
    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public Data(RemoteConfigsQuery.RemoteConfigs remoteConfigs) {
      this.remoteConfigs = remoteConfigs;
    }

    public RemoteConfigsQuery.RemoteConfigs remoteConfigs() {
      return this.remoteConfigs;
    }

    /**
     * Writes remoteConfigs back under the root field. A null child is written as null without its
     * marshaller being called.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], remoteConfigs != null ? remoteConfigs.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused after that. A null remoteConfigs prints as "null"
      // through string concatenation.
      if ($toString == null) {
        $toString = "Data{"
            + "remoteConfigs=" + remoteConfigs
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoteConfigsQuery.Data) {
        RemoteConfigsQuery.Data that = (RemoteConfigsQuery.Data) o;
        // Null-safe comparison, so two Data objects whose remoteConfigs are both null count as
        // equal.
        return ((this.remoteConfigs == null) ? (that.remoteConfigs == null) : this.remoteConfigs.equals(that.remoteConfigs));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as every value class here: start at 1, then for each field multiply
      // by 1000003 and XOR in that field's hash. With remoteConfigs null the result is 1 * 1000003
      // = 1000003, then 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (remoteConfigs == null) ? 0 : remoteConfigs.hashCode();
        // The hash is stored before the flag is set. A thread that sees $hashCodeMemoized as true
        // therefore also sees the finished $hashCode, through volatile ordering. Swapping these
        // two lines could expose a zero hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the reply's root object into Data. The child mapper is created once for each Mapper
     * and reused on every call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final RemoteConfigsQuery.RemoteConfigs.Mapper remoteConfigsFieldMapper = new RemoteConfigsQuery.RemoteConfigs.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the field holds an object. A null field
        // yields null, which the Data constructor accepts.
        final RemoteConfigsQuery.RemoteConfigs remoteConfigs = reader.<RemoteConfigsQuery.RemoteConfigs>readObject($responseFields[0], new ResponseReader.ObjectReader<RemoteConfigsQuery.RemoteConfigs>() {
          @Override
          public RemoteConfigsQuery.RemoteConfigs read(ResponseReader reader) {
            return remoteConfigsFieldMapper.map(reader);
          }
        });
        return new Data(remoteConfigs);
      }
    }
  }

  /**
   * One page of configs: the paging state plus the list of resources on that page.
   */
  public static class RemoteConfigs {
    /**
     * Field table in the order that the marshaller writes and the mapper reads. Only nextPage and
     * resources are optional; __typename, hasNextPage, page and perPage are required.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextPage", "nextPage", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("page", "page", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("perPage", "perPage", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("resources", "resources", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Schema type name of this object. The constructor guarantees it is not null.
     */
    final @NotNull String __typename;

    final boolean hasNextPage;

    /**
     * Boxed because the field is optional. It holds null when the reply has null for nextPage.
     */
    final Integer nextPage;

    final int page;

    final int perPage;

    /**
     * Null when the reply's resources field is null. Each item is the Resource variant that
     * Resource.Mapper chose.
     */
    final List<Resource> resources;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public RemoteConfigs(@NotNull String __typename, boolean hasNextPage, Integer nextPage,
        int page, int perPage, List<Resource> resources) {
      // Only __typename is checked. nextPage and resources may be null, and the primitive fields
      // cannot be.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.nextPage = nextPage;
      this.page = page;
      this.perPage = perPage;
      this.resources = resources;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public Integer nextPage() {
      return this.nextPage;
    }

    public int page() {
      return this.page;
    }

    public int perPage() {
      return this.perPage;
    }

    public List<Resource> resources() {
      return this.resources;
    }

    /**
     * Writes the six fields in $responseFields order. Each resource writes itself through its own
     * marshaller, so the variant class decides which aliased value field appears in the output.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], hasNextPage);
          writer.writeInt($responseFields[2], nextPage);
          writer.writeInt($responseFields[3], page);
          writer.writeInt($responseFields[4], perPage);
          // The ListWriter receives the list untyped and casts it back to Resource items before
          // asking each one for its marshaller.
          writer.writeList($responseFields[5], resources, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Resource $item : (List<Resource>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RemoteConfigs{"
            + "__typename=" + __typename + ", "
            + "hasNextPage=" + hasNextPage + ", "
            + "nextPage=" + nextPage + ", "
            + "page=" + page + ", "
            + "perPage=" + perPage + ", "
            + "resources=" + resources
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RemoteConfigs) {
        RemoteConfigs that = (RemoteConfigs) o;
        // Compares every field. The nullable nextPage and resources are compared null-safely and
        // the primitives with ==, which matches the fields that hashCode mixes.
        return this.__typename.equals(that.__typename)
         && this.hasNextPage == that.hasNextPage
         && ((this.nextPage == null) ? (that.nextPage == null) : this.nextPage.equals(that.nextPage))
         && this.page == that.page
         && this.perPage == that.perPage
         && ((this.resources == null) ? (that.resources == null) : this.resources.equals(that.resources));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Runs six rounds of multiply-by-1000003 then XOR, one for each field in declaration order.
      // Boolean hashes are 1231 for true and 1237 for false. page and perPage are XORed in as
      // their raw int values, and a null nextPage or resources contributes 0. Overflow wraps as
      // Java int arithmetic does.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (nextPage == null) ? 0 : nextPage.hashCode();
        h *= 1000003;
        h ^= page;
        h *= 1000003;
        h ^= perPage;
        h *= 1000003;
        h ^= (resources == null) ? 0 : resources.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the paging fields first and the list after them. Every list item goes through the one
     * Resource.Mapper this mapper holds.
     */
    public static final class Mapper implements ResponseFieldMapper<RemoteConfigs> {
      final Resource.Mapper resourceFieldMapper = new Resource.Mapper();

      @Override
      public RemoteConfigs map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final boolean hasNextPage = reader.readBoolean($responseFields[1]);
        final Integer nextPage = reader.readInt($responseFields[2]);
        // page and perPage are required in the field table, so the Integer from readInt is unboxed
        // into int here. nextPage stays boxed.
        final int page = reader.readInt($responseFields[3]);
        final int perPage = reader.readInt($responseFields[4]);
        // For each element, readObject hands a nested reader to Resource.Mapper, which returns the
        // matching variant object.
        final List<Resource> resources = reader.readList($responseFields[5], new ResponseReader.ListReader<Resource>() {
          @Override
          public Resource read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Resource>() {
              @Override
              public Resource read(ResponseReader reader) {
                return resourceFieldMapper.map(reader);
              }
            });
          }
        });
        return new RemoteConfigs(__typename, hasNextPage, nextPage, page, perPage, resources);
      }
    }
  }

  /**
   * Common face of every config variant: each has a type name and can write itself. The typed
   * value lives only on the concrete As...Config class, so callers check the class to read key and
   * value.
   */
  public interface Resource {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the variant for one resource object by trying type conditions in a fixed order.
     */
    final class Mapper implements ResponseFieldMapper<Resource> {
      /**
       * Mappers for all nine variants. They are built once for each Resource.Mapper and shared by
       * every item in a list.
       */
      final AsStringConfig.Mapper asStringConfigFieldMapper = new AsStringConfig.Mapper();

      final AsBooleanConfig.Mapper asBooleanConfigFieldMapper = new AsBooleanConfig.Mapper();

      final AsNumberConfig.Mapper asNumberConfigFieldMapper = new AsNumberConfig.Mapper();

      final AsDateConfig.Mapper asDateConfigFieldMapper = new AsDateConfig.Mapper();

      final AsDatetimeConfig.Mapper asDatetimeConfigFieldMapper = new AsDatetimeConfig.Mapper();

      final AsJSONConfig.Mapper asJSONConfigFieldMapper = new AsJSONConfig.Mapper();

      final AsColorConfig.Mapper asColorConfigFieldMapper = new AsColorConfig.Mapper();

      final AsImageConfig.Mapper asImageConfigFieldMapper = new AsImageConfig.Mapper();

      /**
       * Fallback mapper, used when none of the eight type conditions matches the object's
       * __typename.
       */
      final AsKeyValueConfig.Mapper asKeyValueConfigFieldMapper = new AsKeyValueConfig.Mapper();

      /**
       * One entry for each fragment in QUERY_DOCUMENT. Each entry is keyed on __typename with a
       * single type-name condition, and index i is the one checked in the (i+1)th step of map.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"StringConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"BooleanConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"NumberConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"DateConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"DatetimeConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"JSONConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"ColorConfig"}))),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[] {"ImageConfig"})))
      };

      /**
       * readFragment returns null unless the object's __typename satisfies the entry's condition,
       * so the first matching branch returns. Each condition names a different type, so at most
       * one of the eight can match. Example: a resource with __typename "NumberConfig" fails the
       * StringConfig and BooleanConfig checks, and the third check returns an AsNumberConfig with
       * key and numberValue filled in.
       */
      @Override
      public Resource map(ResponseReader reader) {
        AsStringConfig asStringConfig = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsStringConfig>() {
              @Override
              public AsStringConfig read(ResponseReader reader) {
                return asStringConfigFieldMapper.map(reader);
              }
        });
        if (asStringConfig != null) {
          return asStringConfig;
        }
        AsBooleanConfig asBooleanConfig = reader.readFragment($responseFields[1], new ResponseReader.ObjectReader<AsBooleanConfig>() {
              @Override
              public AsBooleanConfig read(ResponseReader reader) {
                return asBooleanConfigFieldMapper.map(reader);
              }
        });
        if (asBooleanConfig != null) {
          return asBooleanConfig;
        }
        AsNumberConfig asNumberConfig = reader.readFragment($responseFields[2], new ResponseReader.ObjectReader<AsNumberConfig>() {
              @Override
              public AsNumberConfig read(ResponseReader reader) {
                return asNumberConfigFieldMapper.map(reader);
              }
        });
        if (asNumberConfig != null) {
          return asNumberConfig;
        }
        AsDateConfig asDateConfig = reader.readFragment($responseFields[3], new ResponseReader.ObjectReader<AsDateConfig>() {
              @Override
              public AsDateConfig read(ResponseReader reader) {
                return asDateConfigFieldMapper.map(reader);
              }
        });
        if (asDateConfig != null) {
          return asDateConfig;
        }
        AsDatetimeConfig asDatetimeConfig = reader.readFragment($responseFields[4], new ResponseReader.ObjectReader<AsDatetimeConfig>() {
              @Override
              public AsDatetimeConfig read(ResponseReader reader) {
                return asDatetimeConfigFieldMapper.map(reader);
              }
        });
        if (asDatetimeConfig != null) {
          return asDatetimeConfig;
        }
        AsJSONConfig asJSONConfig = reader.readFragment($responseFields[5], new ResponseReader.ObjectReader<AsJSONConfig>() {
              @Override
              public AsJSONConfig read(ResponseReader reader) {
                return asJSONConfigFieldMapper.map(reader);
              }
        });
        if (asJSONConfig != null) {
          return asJSONConfig;
        }
        AsColorConfig asColorConfig = reader.readFragment($responseFields[6], new ResponseReader.ObjectReader<AsColorConfig>() {
              @Override
              public AsColorConfig read(ResponseReader reader) {
                return asColorConfigFieldMapper.map(reader);
              }
        });
        if (asColorConfig != null) {
          return asColorConfig;
        }
        AsImageConfig asImageConfig = reader.readFragment($responseFields[7], new ResponseReader.ObjectReader<AsImageConfig>() {
              @Override
              public AsImageConfig read(ResponseReader reader) {
                return asImageConfigFieldMapper.map(reader);
              }
        });
        if (asImageConfig != null) {
          return asImageConfig;
        }
        // Reached when none of the eight names matched. Only __typename is kept, because the query
        // selects nothing else outside the fragments.
        return asKeyValueConfigFieldMapper.map(reader);
      }
    }
  }

  /**
   * StringConfig variant. It holds a key and a string value, and all three fields are required and
   * non-null.
   */
  public static class AsStringConfig implements Resource {
    /**
     * stringValue is the response name (the alias) and value is the schema field, so the reader
     * looks up stringValue in the reply JSON.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("stringValue", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @NotNull String stringValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    /**
     * checkNotNull throws on any null argument, which enforces the required flags in
     * $responseFields.
     */
    public AsStringConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String stringValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.stringValue = Utils.checkNotNull(stringValue, "stringValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String stringValue() {
      return this.stringValue;
    }

    /**
     * Writes the value under the alias stringValue, the same key the mapper reads, so Mapper can
     * read a written object back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          writer.writeString($responseFields[2], stringValue);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call. All three parts are non-null, so none of them prints as
      // "null".
      if ($toString == null) {
        $toString = "AsStringConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "stringValue=" + stringValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsStringConfig) {
        AsStringConfig that = (AsStringConfig) o;
        // All three strings are non-null after construction, so they are compared with equals
        // directly and no null guard is needed.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.stringValue.equals(that.stringValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-by-1000003 then XOR, over __typename, key and stringValue in that
      // order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= stringValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in table order. A null from the reader is rejected by the
     * constructor's checks.
     */
    public static final class Mapper implements ResponseFieldMapper<AsStringConfig> {
      @Override
      public AsStringConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String stringValue = reader.readString($responseFields[2]);
        return new AsStringConfig(__typename, key, stringValue);
      }
    }
  }

  /**
   * BooleanConfig variant. The value is a primitive boolean, read through the booleanValue alias.
   */
  public static class AsBooleanConfig implements Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("booleanValue", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    /**
     * Primitive field, so it cannot be null. A missing value has to fail before construction, when
     * the mapper unboxes it.
     */
    final boolean booleanValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsBooleanConfig(@NotNull String __typename, @NotNull String key, boolean booleanValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.booleanValue = booleanValue;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public boolean booleanValue() {
      return this.booleanValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // writeBoolean boxes the primitive, so the written field is never null.
          writer.writeBoolean($responseFields[2], booleanValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsBooleanConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "booleanValue=" + booleanValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsBooleanConfig) {
        AsBooleanConfig that = (AsBooleanConfig) o;
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.booleanValue == that.booleanValue;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-by-1000003 then XOR. The last round XORs 1231 for true or 1237
      // for false.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(booleanValue).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsBooleanConfig> {
      @Override
      public AsBooleanConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // readBoolean returns a Boolean that is unboxed here, because the field is required.
        final boolean booleanValue = reader.readBoolean($responseFields[2]);
        return new AsBooleanConfig(__typename, key, booleanValue);
      }
    }
  }

  /**
   * NumberConfig variant. The value is kept as a double whatever its JSON form, so an integer 3 in
   * the reply becomes 3.0.
   */
  public static class AsNumberConfig implements Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("numberValue", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final double numberValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    /**
     * Only the two strings are checked. A double cannot be null.
     */
    public AsNumberConfig(@NotNull String __typename, @NotNull String key, double numberValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.numberValue = numberValue;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public double numberValue() {
      return this.numberValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // Writes the double under the numberValue alias. A value read as 3 is written back as
          // 3.0.
          writer.writeDouble($responseFields[2], numberValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNumberConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "numberValue=" + numberValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNumberConfig) {
        AsNumberConfig that = (AsNumberConfig) o;
        // Compares bit patterns as Double.equals does. This makes NaN equal to NaN and 0.0 unequal
        // to -0.0, consistent with the Double hash used below.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && Double.doubleToLongBits(this.numberValue) == Double.doubleToLongBits(that.numberValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        // Double.hashCode folds the 64 bits into 32 by XORing the high half with the low half
        // before this round's XOR.
        h ^= Double.valueOf(numberValue).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsNumberConfig> {
      @Override
      public AsNumberConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // readDouble converts the JSON number to a double and it is unboxed here. Very large or
        // very precise numbers can lose digits in that conversion.
        final double numberValue = reader.readDouble($responseFields[2]);
        return new AsNumberConfig(__typename, key, numberValue);
      }
    }
  }

  /**
   * DateConfig variant. The value is a custom scalar typed by CustomType.DATE and kept as a
   * String.
   */
  public static class AsDateConfig implements Resource {
    /**
     * The third entry is created with forCustomType, so it is a CustomTypeField. That is why the
     * marshaller and the mapper both cast it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("dateValue", "value", null, false, CustomType.DATE, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @NotNull String dateValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsDateConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String dateValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.dateValue = Utils.checkNotNull(dateValue, "dateValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String dateValue() {
      return this.dateValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // Custom scalars go through writeCustom, which lets the scalar adapters registered for
          // CustomType.DATE produce the written form.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], dateValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsDateConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "dateValue=" + dateValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDateConfig) {
        AsDateConfig that = (AsDateConfig) o;
        // Compares dates as plain strings, so two texts for the same day are equal only if they
        // match character for character.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.dateValue.equals(that.dateValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same three-round multiply-and-XOR as the other variants, with dateValue's string hash
      // last.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= dateValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsDateConfig> {
      @Override
      public AsDateConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // readCustomType decodes through the adapter for the field's custom type, and the result
        // is assigned to String here.
        final String dateValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new AsDateConfig(__typename, key, dateValue);
      }
    }
  }

  /**
   * DatetimeConfig variant. The value is a custom scalar typed by CustomType.DATETIME and kept as
   * a String.
   */
  public static class AsDatetimeConfig implements Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("datetimeValue", "value", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    /**
     * Required and non-null, filled from the datetimeValue alias of the schema field value.
     */
    final @NotNull String datetimeValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsDatetimeConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String datetimeValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.datetimeValue = Utils.checkNotNull(datetimeValue, "datetimeValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String datetimeValue() {
      return this.datetimeValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // The cast is needed because $responseFields is declared as plain ResponseField while
          // writeCustom takes a CustomTypeField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], datetimeValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsDatetimeConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "datetimeValue=" + datetimeValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDatetimeConfig) {
        AsDatetimeConfig that = (AsDatetimeConfig) o;
        // Compares datetimes as strings, character for character; a different text form of the
        // same instant does not compare equal.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.datetimeValue.equals(that.datetimeValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-by-1000003 then XOR over __typename, key and datetimeValue.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= datetimeValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsDatetimeConfig> {
      @Override
      public AsDatetimeConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // Decoded through the adapter for CustomType.DATETIME that the parse call supplied, and
        // then kept as a String.
        final String datetimeValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new AsDatetimeConfig(__typename, key, datetimeValue);
      }
    }
  }

  /**
   * JSONConfig variant. The value is a custom scalar typed by CustomType.JSON and held here as a
   * String.
   */
  public static class AsJSONConfig implements Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("jsonValue", "value", null, false, CustomType.JSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    /**
     * Holds whatever the JSON scalar adapter returned, typed as String. Equality and hashing treat
     * it as plain text.
     */
    final @NotNull String jsonValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsJSONConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String jsonValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      this.jsonValue = Utils.checkNotNull(jsonValue, "jsonValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String jsonValue() {
      return this.jsonValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // Routes the value back through the custom scalar adapters for CustomType.JSON.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], jsonValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsJSONConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "jsonValue=" + jsonValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsJSONConfig) {
        AsJSONConfig that = (AsJSONConfig) o;
        // String comparison, so two JSON texts that differ only in key order or spacing are not
        // equal.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.jsonValue.equals(that.jsonValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-by-1000003 then XOR over __typename, key and jsonValue.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= jsonValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsJSONConfig> {
      @Override
      public AsJSONConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // Read through readCustomType with the JSON custom type, the same field the marshaller
        // writes.
        final String jsonValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new AsJSONConfig(__typename, key, jsonValue);
      }
    }
  }

  /**
   * ColorConfig variant. The value is a custom scalar typed by CustomType.COLORHEXADECIMAL and
   * kept as a String.
   */
  public static class AsColorConfig implements Resource {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("colorValue", "value", null, false, CustomType.COLORHEXADECIMAL, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @NotNull String colorValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsColorConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String colorValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      // Required like the other value fields; checkNotNull throws when the adapter yields null.
      this.colorValue = Utils.checkNotNull(colorValue, "colorValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String colorValue() {
      return this.colorValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // Writes through the adapter for CustomType.COLORHEXADECIMAL, under the colorValue
          // alias.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], colorValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsColorConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "colorValue=" + colorValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsColorConfig) {
        AsColorConfig that = (AsColorConfig) o;
        // Case-sensitive string comparison, so two spellings of the same color that differ only in
        // letter case count as different.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.colorValue.equals(that.colorValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-by-1000003 then XOR over __typename, key and colorValue.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= colorValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsColorConfig> {
      @Override
      public AsColorConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // Decoded through the adapter registered for CustomType.COLORHEXADECIMAL.
        final String colorValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new AsColorConfig(__typename, key, colorValue);
      }
    }
  }

  /**
   * ImageConfig variant. Unlike the date, JSON and color variants, its value is a plain string
   * field with no custom scalar type.
   */
  public static class AsImageConfig implements Resource {
    /**
     * All three entries are forString, so no CustomTypeField cast is needed anywhere in this
     * class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("imageValue", "value", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String key;

    final @NotNull String imageValue;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsImageConfig(@NotNull String __typename, @NotNull String key,
        @NotNull String imageValue) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = Utils.checkNotNull(key, "key == null");
      // Rejects a null imageValue; the field is required in the table above.
      this.imageValue = Utils.checkNotNull(imageValue, "imageValue == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String key() {
      return this.key;
    }

    public @NotNull String imageValue() {
      return this.imageValue;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          // Plain writeString under the imageValue alias, with no scalar adapter involved.
          writer.writeString($responseFields[2], imageValue);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsImageConfig{"
            + "__typename=" + __typename + ", "
            + "key=" + key + ", "
            + "imageValue=" + imageValue
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsImageConfig) {
        AsImageConfig that = (AsImageConfig) o;
        // All three fields are non-null, so they are compared directly with equals.
        return this.__typename.equals(that.__typename)
         && this.key.equals(that.key)
         && this.imageValue.equals(that.imageValue);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-by-1000003 then XOR over __typename, key and imageValue.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= imageValue.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsImageConfig> {
      @Override
      public AsImageConfig map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        // Read with readString, matching the forString entry in the table.
        final String imageValue = reader.readString($responseFields[2]);
        return new AsImageConfig(__typename, key, imageValue);
      }
    }
  }

  /**
   * Fallback variant for resources whose __typename matched none of the fragments. It keeps only
   * the type name, because nothing else was selected for such objects.
   */
  public static class AsKeyValueConfig implements Resource {
    /**
     * A single required entry, since the query selects no fields other than __typename outside the
     * fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    private transient volatile boolean $hashCodeMemoized;

    private transient volatile int $hashCode;

    private transient volatile String $toString;

    public AsKeyValueConfig(@NotNull String __typename) {
      // The type name is the only data, and it must not be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes only __typename, so a marshalled fallback resource carries no key or value.
          writer.writeString($responseFields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsKeyValueConfig{"
            + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsKeyValueConfig) {
        AsKeyValueConfig that = (AsKeyValueConfig) o;
        // Two fallback resources are equal exactly when their type names match.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One round of multiply-and-XOR. For __typename "A" (hash 65): 1 * 1000003 = 1000003, then
      // 1000003 ^ 65 = 999938.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsKeyValueConfig> {
      @Override
      public AsKeyValueConfig map(ResponseReader reader) {
        // Reads __typename from the same reader that the failed fragment checks used, and wraps it
        // without looking at any other field.
        final String __typename = reader.readString($responseFields[0]);
        return new AsKeyValueConfig(__typename);
      }
    }
  }
}
