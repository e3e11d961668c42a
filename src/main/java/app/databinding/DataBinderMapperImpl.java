/*
 * Maps layout resource ids and root-view tags to data binding classes, so the data binding runtime
 * can build the right binding for an inflated view. A layout id is first turned into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that constant, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding class. getLayoutId works the other way, from a tag string to a layout id, through
 * TAG_LAYOUT_IDS. Both tables are filled in static initializers, and collectDependencies gives the
 * runtime one further mapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import org.belbezo.evc.android.dev.R;

/**
 * Each of the 33 layouts here appears in both tables and in the switch. Adding a layout means
 * adding its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, its getDataBinder case and its
 * TAG_LAYOUT_IDS tag. Leaving out the lookup entry or the case makes getDataBinder return null for
 * it, and leaving out the tag makes getLayoutId return 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * that this mapper does not handle the layout. The values must stay distinct and positive for
   * the switch and for the > 0 test in both getDataBinder overloads.
   */
  private static final int LAYOUT_FRAGMENTACTION = 1;
  private static final int LAYOUT_FRAGMENTALERT = 2;
  private static final int LAYOUT_FRAGMENTCREATECOLLECTION = 3;
  private static final int LAYOUT_FRAGMENTCREATEFOLDER = 4;
  private static final int LAYOUT_FRAGMENTDOCUMENT = 5;
  private static final int LAYOUT_FRAGMENTDOCUMENTTYPE = 6;
  private static final int LAYOUT_FRAGMENTFOLDER = 7;
  private static final int LAYOUT_FRAGMENTFOLDEROPTION = 8;
  private static final int LAYOUT_FRAGMENTHOMENEW = 9;
  private static final int LAYOUT_FRAGMENTMEDIAVIEW = 10;
  private static final int LAYOUT_FRAGMENTRECENTACTIVITY = 11;
  private static final int LAYOUT_FRAGMENTSHARECONFIRMATION = 12;
  private static final int LAYOUT_FRAGMENTSHAREFIELD = 13;
  private static final int LAYOUT_FRAGMENTUPLOAD = 14;
  private static final int LAYOUT_INCLUDEWIDGETOTP = 15;
  private static final int LAYOUT_ITEMADDDOCUMENT = 16;
  private static final int LAYOUT_ITEMAUDIODOCUMENT = 17;
  private static final int LAYOUT_ITEMCREATEDOCUMENT = 18;
  private static final int LAYOUT_ITEMCREATEFOLDER = 19;
  private static final int LAYOUT_ITEMDOCUMENT = 20;
  private static final int LAYOUT_ITEMDOCUMENTTYPE = 21;
  private static final int LAYOUT_ITEMFOLDER = 22;
  private static final int LAYOUT_ITEMFOLDERDOCUMENT = 23;
  private static final int LAYOUT_ITEMHOMEFOLDER = 24;
  private static final int LAYOUT_ITEMHOMENEWFOLDER = 25;
  private static final int LAYOUT_ITEMHOMERESOURCE = 26;
  private static final int LAYOUT_ITEMIMAGEDOCUMENT = 27;
  private static final int LAYOUT_ITEMNEWFOLDER = 28;
  private static final int LAYOUT_ITEMRECYCLERVIEW = 29;
  private static final int LAYOUT_ITEMSPACER = 30;
  private static final int LAYOUT_ITEMSPACERBIG = 31;
  private static final int LAYOUT_ITEMTITLE = 32;
  /**
   * The highest local id, 33, equals the number of mapped layouts and the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_ITEMVIDEODOCUMENT = 33;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity of 33 matches the
   * 33 entries put in the static block below, so filling it needs no resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Runs once during class initialization; a getDataBinder case can only be reached if its
    // layout has an entry here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action, LAYOUT_FRAGMENTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert, LAYOUT_FRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_collection, LAYOUT_FRAGMENTCREATECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_folder, LAYOUT_FRAGMENTCREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_type, LAYOUT_FRAGMENTDOCUMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder_option, LAYOUT_FRAGMENTFOLDEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, LAYOUT_FRAGMENTHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_view, LAYOUT_FRAGMENTMEDIAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_activity, LAYOUT_FRAGMENTRECENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_confirmation, LAYOUT_FRAGMENTSHARECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_field, LAYOUT_FRAGMENTSHAREFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_widget_otp, LAYOUT_INCLUDEWIDGETOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_document, LAYOUT_ITEMADDDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_document, LAYOUT_ITEMAUDIODOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_document, LAYOUT_ITEMCREATEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_create_folder, LAYOUT_ITEMCREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document, LAYOUT_ITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_type, LAYOUT_ITEMDOCUMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_document, LAYOUT_ITEMFOLDERDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_folder, LAYOUT_ITEMHOMEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_new_folder, LAYOUT_ITEMHOMENEWFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_resource, LAYOUT_ITEMHOMERESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_document, LAYOUT_ITEMIMAGEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_folder, LAYOUT_ITEMNEWFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview, LAYOUT_ITEMRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spacer, LAYOUT_ITEMSPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spacer_big, LAYOUT_ITEMSPACERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_document, LAYOUT_ITEMVIDEODOCUMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for the one mapper it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's base adapters mapper, which the runtime can consult alongside
    // this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view, or returns null when layoutId is not
   * one of the 33 mapped layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unmapped id, SparseIntArray.get yields 0; for example, R.layout.item_title yields 32,
    // which is LAYOUT_ITEMTITLE.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unmapped layouts skip the tag checks and fall through to return null without reading the
    // view's tag.
    if(localizedLayoutId > 0) {
      // The tag is compared as an Object, so a tag that is not a String fails every equals check
      // below and ends in IllegalArgumentException.
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag fails at once with a RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0" of its own layout and otherwise
      // throws IllegalArgumentException naming the layout and the tag received. For example,
      // R.layout.item_title gives 32, the LAYOUT_ITEMTITLE case compares the tag with
      // "layout/item_title_0", and on a match it returns a new ItemTitleBinding for the component
      // and view.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTACTION: {
          // The binding class for each layout is fixed by this switch and need not share the
          // layout's name; here fragment_action yields ActionSheetBinding.
          if ("layout/fragment_action_0".equals(tag)) {
            return new app.ui.binding.ActionSheetBinding(component, view);
          }
          // Reached for a tag from another layout or variant, such as "layout/fragment_action_1"
          // or "layout/item_title_0", so a view is never bound by the class of a different case.
          throw new IllegalArgumentException("The tag for fragment_action is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERT: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new app.ui.binding.FragmentAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECOLLECTION: {
          if ("layout/fragment_create_collection_0".equals(tag)) {
            // fragment_create_collection and fragment_share_field map to two distinct classes,
            // DocumentTypeContentBinding and DocumentTypeContentBinding2, so changing one case
            // leaves the other alone.
            return new app.ui.binding.DocumentTypeContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEFOLDER: {
          if ("layout/fragment_create_folder_0".equals(tag)) {
            return new app.ui.binding.EditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENT: {
          if ("layout/fragment_document_0".equals(tag)) {
            return new app.ui.binding.CollectionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTTYPE: {
          if ("layout/fragment_document_type_0".equals(tag)) {
            return new app.ui.binding.FragmentDocumentTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new app.ui.binding.FragmentFolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDEROPTION: {
          if ("layout/fragment_folder_option_0".equals(tag)) {
            return new app.ui.binding.FolderListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMENEW: {
          if ("layout/fragment_home_new_0".equals(tag)) {
            return new app.ui.binding.HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAVIEW: {
          if ("layout/fragment_media_view_0".equals(tag)) {
            return new app.ui.binding.ImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENTACTIVITY: {
          if ("layout/fragment_recent_activity_0".equals(tag)) {
            return new app.ui.binding.RecentActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARECONFIRMATION: {
          if ("layout/fragment_share_confirmation_0".equals(tag)) {
            return new app.ui.binding.DocumentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREFIELD: {
          if ("layout/fragment_share_field_0".equals(tag)) {
            return new app.ui.binding.DocumentTypeContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOAD: {
          if ("layout/fragment_upload_0".equals(tag)) {
            return new app.ui.binding.AccountFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWIDGETOTP: {
          if ("layout/include_widget_otp_0".equals(tag)) {
            return new app.ui.binding.OtpFieldsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_widget_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDDOCUMENT: {
          if ("layout/item_add_document_0".equals(tag)) {
            return new app.ui.binding.ItemAddDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIODOCUMENT: {
          if ("layout/item_audio_document_0".equals(tag)) {
            // Audio, image and video document items each have their own case and class:
            // CheckItemBinding, CheckableItemBinding and ItemVideoDocumentBinding. Their tags are
            // not interchangeable.
            return new app.ui.binding.CheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEDOCUMENT: {
          if ("layout/item_create_document_0".equals(tag)) {
            return new app.ui.binding.ClickableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATEFOLDER: {
          if ("layout/item_create_folder_0".equals(tag)) {
            return new app.ui.binding.SettingsCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENT: {
          if ("layout/item_document_0".equals(tag)) {
            return new app.ui.binding.ItemDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTTYPE: {
          if ("layout/item_document_type_0".equals(tag)) {
            return new app.ui.binding.ItemDocumentTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new app.ui.binding.CardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERDOCUMENT: {
          if ("layout/item_folder_document_0".equals(tag)) {
            return new app.ui.binding.EditorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFOLDER: {
          if ("layout/item_home_folder_0".equals(tag)) {
            return new app.ui.binding.SummaryCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMENEWFOLDER: {
          if ("layout/item_home_new_folder_0".equals(tag)) {
            return new app.ui.binding.CountCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_new_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERESOURCE: {
          if ("layout/item_home_resource_0".equals(tag)) {
            return new app.ui.binding.ListItemLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEDOCUMENT: {
          if ("layout/item_image_document_0".equals(tag)) {
            return new app.ui.binding.CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWFOLDER: {
          if ("layout/item_new_folder_0".equals(tag)) {
            return new app.ui.binding.ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERVIEW: {
          if ("layout/item_recyclerview_0".equals(tag)) {
            return new app.ui.binding.ItemRecyclerviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACER: {
          if ("layout/item_spacer_0".equals(tag)) {
            // item_spacer and item_spacer_big are separate layouts with separate tags, so a view
            // inflated from one cannot be bound through the other's case.
            return new app.ui.binding.PlainLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spacer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACERBIG: {
          if ("layout/item_spacer_big_0".equals(tag)) {
            return new app.ui.binding.ConstraintLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spacer_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new app.ui.binding.ItemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        // Last case; a positive local id without a matching case would leave the switch and reach
        // return null.
        case  LAYOUT_ITEMVIDEODOCUMENT: {
          if ("layout/item_video_document_0".equals(tag)) {
            return new app.ui.binding.ItemVideoDocumentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_document is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It builds no binding for any layout:
   * it either throws or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means unmapped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only for a mapped layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * The layout id of a root tag "layout/<name>_0" of a mapped layout, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early, the same result an unknown tag gets from the map below.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/item_title_0" gives R.layout.item_title, while
    // "layout/item_title_1" or a tag in a different case is absent and gives 0.
    Integer layoutId = TAG_LAYOUT_IDS.get(tag);
    // The null check comes before unboxing, since unboxing the null returned for a missing entry
    // would throw NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Declared after getLayoutId but set, with the other static fields in source order, during class
   * initialization. That runs before any instance exists, so getLayoutId never sees it null.
   */
  private static final java.util.Map<String, Integer> TAG_LAYOUT_IDS = new java.util.HashMap<>();

  static {
    // Holds the same 33 layouts as INTERNAL_LAYOUT_ID_LOOKUP, with the same tag strings the
    // getDataBinder switch checks. So for every mapped root tag, getDataBinder given
    // getLayoutId(tag) reaches the case that accepts that tag.
    TAG_LAYOUT_IDS.put("layout/fragment_action_0", R.layout.fragment_action);
    TAG_LAYOUT_IDS.put("layout/fragment_alert_0", R.layout.fragment_alert);
    TAG_LAYOUT_IDS.put("layout/fragment_create_collection_0", R.layout.fragment_create_collection);
    TAG_LAYOUT_IDS.put("layout/fragment_create_folder_0", R.layout.fragment_create_folder);
    TAG_LAYOUT_IDS.put("layout/fragment_document_0", R.layout.fragment_document);
    TAG_LAYOUT_IDS.put("layout/fragment_document_type_0", R.layout.fragment_document_type);
    TAG_LAYOUT_IDS.put("layout/fragment_folder_0", R.layout.fragment_folder);
    TAG_LAYOUT_IDS.put("layout/fragment_folder_option_0", R.layout.fragment_folder_option);
    TAG_LAYOUT_IDS.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
    TAG_LAYOUT_IDS.put("layout/fragment_media_view_0", R.layout.fragment_media_view);
    TAG_LAYOUT_IDS.put("layout/fragment_recent_activity_0", R.layout.fragment_recent_activity);
    TAG_LAYOUT_IDS.put("layout/fragment_share_confirmation_0", R.layout.fragment_share_confirmation);
    TAG_LAYOUT_IDS.put("layout/fragment_share_field_0", R.layout.fragment_share_field);
    TAG_LAYOUT_IDS.put("layout/fragment_upload_0", R.layout.fragment_upload);
    TAG_LAYOUT_IDS.put("layout/include_widget_otp_0", R.layout.include_widget_otp);
    TAG_LAYOUT_IDS.put("layout/item_add_document_0", R.layout.item_add_document);
    TAG_LAYOUT_IDS.put("layout/item_audio_document_0", R.layout.item_audio_document);
    TAG_LAYOUT_IDS.put("layout/item_create_document_0", R.layout.item_create_document);
    TAG_LAYOUT_IDS.put("layout/item_create_folder_0", R.layout.item_create_folder);
    TAG_LAYOUT_IDS.put("layout/item_document_0", R.layout.item_document);
    TAG_LAYOUT_IDS.put("layout/item_document_type_0", R.layout.item_document_type);
    TAG_LAYOUT_IDS.put("layout/item_folder_0", R.layout.item_folder);
    TAG_LAYOUT_IDS.put("layout/item_folder_document_0", R.layout.item_folder_document);
    TAG_LAYOUT_IDS.put("layout/item_home_folder_0", R.layout.item_home_folder);
    TAG_LAYOUT_IDS.put("layout/item_home_new_folder_0", R.layout.item_home_new_folder);
    TAG_LAYOUT_IDS.put("layout/item_home_resource_0", R.layout.item_home_resource);
    TAG_LAYOUT_IDS.put("layout/item_image_document_0", R.layout.item_image_document);
    TAG_LAYOUT_IDS.put("layout/item_new_folder_0", R.layout.item_new_folder);
    TAG_LAYOUT_IDS.put("layout/item_recyclerview_0", R.layout.item_recyclerview);
    TAG_LAYOUT_IDS.put("layout/item_spacer_0", R.layout.item_spacer);
    TAG_LAYOUT_IDS.put("layout/item_spacer_big_0", R.layout.item_spacer_big);
    TAG_LAYOUT_IDS.put("layout/item_title_0", R.layout.item_title);
    TAG_LAYOUT_IDS.put("layout/item_video_document_0", R.layout.item_video_document);
  }

  /** Names of the binding variable ids (the BR table the bindings use). */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is "_all" and ids 1 to 4 name the variables; each id maps to one fixed name.
    switch (localId) {
      case 0: return "_all";
      case 1: return "item";
      case 2: return "selected";
      case 3: return "position";
      case 4: return "viewModel";
      // Negative ids and ids above 4 land here and get no name.
      default: return null;
    }
  }
}
