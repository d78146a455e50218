/*
 * Wraps the preference-list query as an Apollo operation and maps its nested response from Data
 * through User and PreferenceList to items. Items, their blocks and block data are polymorphic,
 * and each is read through a type-condition fragment on __typename. To reach photo URLs, go from
 * user().preferenceList().items() to AsMulticontent.blocks(), then AsCustomBlock.data(), then
 * AsBackstagePhotoComponent.file().thumborUrl(), checking for null at every step. Unlike scope,
 * key and name, itemTypes is optional in both the builder and the document.
 */
package com.selvoro.products.client.zeus.preferences;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.selvoro.products.client.zeus.type.UserPreferenceListItemTypeName;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Reads one preference list of the signed-in user (user is null for nobody), its items limited to
 * the given item types. A multicontent item brings the backstage photos of its custom blocks.
 */
public final class PreferenceQuery extends PreferenceOperation<PreferenceQuery.Data>
    implements Query<PreferenceQuery.Data, PreferenceQuery.Data, PreferenceOperation.Variables> {

  /**
   * Every object level selects __typename, which readFragment compares with the type named in
   * on(...). Unlike the mutations' items, $itemTypes has no trailing !, so it may be null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query PreferenceQuery($scope: String!, $key: String!, $name: String!, $itemTypes: [UserPreferenceListItemTypeName!]) {\n"
          + "  user {\n"
          + "    __typename\n"
          + "    preferenceList(scope: $scope, key: $key, name: $name, itemTypes: $itemTypes) {\n"
          + "      __typename\n"
          + "      items {\n"
          + "        __typename\n"
          + "        ... on Multicontent {\n"
          + "          id\n"
          + "          title\n"
          + "          url\n"
          + "          blocks {\n"
          + "            __typename\n"
          + "            ... on CustomBlock {\n"
          + "              data {\n"
          + "                __typename\n"
          + "                ... on BackstagePhotoComponent {\n"
          + "                  file {\n"
          + "                    __typename\n"
          + "                    thumborUrl\n"
          + "                  }\n"
          + "                }\n"
          + "              }\n"
          + "            }\n"
          + "          }\n"
          + "        }\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  /**
   * Must equal the name after query in QUERY_DOCUMENT, since both are sent with the request.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PreferenceQuery";
    }
  };

  public PreferenceQuery(@NotNull String scope, @NotNull String key, @NotNull String name,
      List<UserPreferenceListItemTypeName> itemTypes) {
    // Passes itemTypes under the name itemTypes so Variables fills $itemTypes, writing each enum
    // entry as its raw value.
    super(new PreferenceOperation.Variables(scope, key, name, "itemTypes", itemTypes));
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
    return Data::map;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String scope;

    private String key;

    private String name;

    private List<UserPreferenceListItemTypeName> itemTypes;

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

    public Builder itemTypes(List<UserPreferenceListItemTypeName> itemTypes) {
      this.itemTypes = itemTypes;
      return this;
    }

    /**
     * itemTypes is not checked, so a query built without it sends itemTypes as null.
     */
    public PreferenceQuery build() {
      Utils.checkNotNull(scope, "scope == null");
      Utils.checkNotNull(key, "key == null");
      Utils.checkNotNull(name, "name == null");
      return new PreferenceQuery(scope, key, name, itemTypes);
    }
  }

  private static ResponseField field(String name, ResponseField.Type type) {
    // Plain fields are unaliased, take no arguments and are optional, so a missing value reads as
    // null instead of failing the parse.
    return new ResponseField(type, name, name, Collections.<String, Object>emptyMap(), true, Collections.<ResponseField.Condition>emptyList());
  }

  /**
   * Builds a fragment field keyed on __typename whose condition holds one type name; readFragment
   * returns the mapped object only when the response's __typename equals it.
   */
  private static ResponseField on(String typeName) {
    return ResponseField.forFragment("__typename", "__typename",
        Arrays.asList(ResponseField.Condition.typeCondition(new String[] {typeName})));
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
          writer.writeObject(USER, null);
        }
      };
    }

    static Data map(ResponseReader reader) {
      // Entry point of parsing, reached through responseFieldMapper; each nested map method goes
      // down one level.
      return new Data(reader.readObject(USER, (ResponseReader.ObjectReader<User>) User::map));
    }
  }

  public static class User {
    /**
     * The response key is preferenceList, the field name in the document with no alias.
     */
    static final ResponseField PREFERENCE_LIST = field("preferenceList", ResponseField.Type.OBJECT);

    final PreferenceList preferenceList;

    public User(PreferenceList preferenceList) {
      this.preferenceList = preferenceList;
    }

    public PreferenceList preferenceList() {
      return this.preferenceList;
    }

    static User map(ResponseReader reader) {
      return new User(reader.readObject(PREFERENCE_LIST, (ResponseReader.ObjectReader<PreferenceList>) PreferenceList::map));
    }
  }

  public static class PreferenceList {
    /**
     * Type LIST makes readList walk the JSON array under items.
     */
    static final ResponseField ITEMS = field("items", ResponseField.Type.LIST);

    final List<Item> items;

    public PreferenceList(List<Item> items) {
      this.items = items;
    }

    public List<Item> items() {
      return this.items;
    }

    static PreferenceList map(ResponseReader reader) {
      // A null items field gives a null list; each element goes through Item.map, so entries of
      // other kinds stay in the list as null elements.
      return new PreferenceList(reader.readList(ITEMS, new ResponseReader.ListReader<Item>() {
        @Override
        public Item read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject((ResponseReader.ObjectReader<Item>) Item::map);
        }
      }));
    }
  }

  /** A list item; kinds other than Multicontent are read as null. */
  public interface Item {
    static Item map(ResponseReader reader) {
      // Returns AsMulticontent typed as Item; callers test for null or use instanceof before
      // reading id or title.
      return reader.readFragment(on("Multicontent"), (ResponseReader.ObjectReader<AsMulticontent>) AsMulticontent::map);
    }
  }

  public static class AsMulticontent implements Item {
    static final ResponseField ID = field("id", ResponseField.Type.STRING);

    static final ResponseField TITLE = field("title", ResponseField.Type.STRING);

    static final ResponseField URL = field("url", ResponseField.Type.STRING);

    static final ResponseField BLOCKS = field("blocks", ResponseField.Type.LIST);

    final @NotNull String id;

    final String title;

    final String url;

    final List<Block> blocks;

    public AsMulticontent(@NotNull String id, String title, String url, List<Block> blocks) {
      // id is the only non-null field; an item whose id is null throws here instead of producing a
      // partial item.
      this.id = Utils.checkNotNull(id, "id == null");
      this.title = title;
      this.url = url;
      this.blocks = blocks;
    }

    public @NotNull String id() {
      return this.id;
    }

    public String title() {
      return this.title;
    }

    public String url() {
      return this.url;
    }

    public List<Block> blocks() {
      return this.blocks;
    }

    static AsMulticontent map(ResponseReader reader) {
      // Example: an item with id m1, no title or url, and blocks of one CustomBlock and one other
      // block maps to AsMulticontent(m1, null, null, [AsCustomBlock, null]).
      return new AsMulticontent(reader.readString(ID), reader.readString(TITLE), reader.readString(URL),
          reader.readList(BLOCKS, new ResponseReader.ListReader<Block>() {
            @Override
            public Block read(ResponseReader.ListItemReader listItemReader) {
              return listItemReader.readObject((ResponseReader.ObjectReader<Block>) Block::map);
            }
          }));
    }
  }

  /** A block of a multicontent; kinds other than CustomBlock are read as null. */
  public interface Block {
    static Block map(ResponseReader reader) {
      // Typed as Block, so callers cast to AsCustomBlock to reach data.
      return reader.readFragment(on("CustomBlock"), (ResponseReader.ObjectReader<AsCustomBlock>) AsCustomBlock::map);
    }
  }

  public static class AsCustomBlock implements Block {
    static final ResponseField DATA = field("data", ResponseField.Type.OBJECT);

    final Data1 data;

    public AsCustomBlock(Data1 data) {
      this.data = data;
    }

    public Data1 data() {
      return this.data;
    }

    static AsCustomBlock map(ResponseReader reader) {
      // A null data field gives an AsCustomBlock with null data, and Data1.map is not reached.
      return new AsCustomBlock(reader.readObject(DATA, (ResponseReader.ObjectReader<Data1>) Data1::map));
    }
  }

  /** The component of a custom block; kinds other than BackstagePhotoComponent are read as null. */
  public interface Data1 {
    static Data1 map(ResponseReader reader) {
      // Returns AsBackstagePhotoComponent typed as Data1; the photo URL sits below it at
      // file.thumborUrl.
      return reader.readFragment(on("BackstagePhotoComponent"),
          (ResponseReader.ObjectReader<AsBackstagePhotoComponent>) AsBackstagePhotoComponent::map);
    }
  }

  public static class AsBackstagePhotoComponent implements Data1 {
    static final ResponseField FILE = field("file", ResponseField.Type.OBJECT);

    final File file;

    public AsBackstagePhotoComponent(File file) {
      this.file = file;
    }

    public File file() {
      return this.file;
    }

    static AsBackstagePhotoComponent map(ResponseReader reader) {
      // A null file gives a component whose file() is null, so check it before reading thumborUrl.
      return new AsBackstagePhotoComponent(reader.readObject(FILE, (ResponseReader.ObjectReader<File>) File::map));
    }
  }

  public static class File {
    static final ResponseField THUMBOR_URL = field("thumborUrl", ResponseField.Type.STRING);

    final String thumborUrl;

    public File(String thumborUrl) {
      this.thumborUrl = thumborUrl;
    }

    public String thumborUrl() {
      return this.thumborUrl;
    }

    static File map(ResponseReader reader) {
      // thumborUrl is optional; a null passes through unchanged.
      return new File(reader.readString(THUMBOR_URL));
    }
  }
}
