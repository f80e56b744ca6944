// Maps each data-binding layout (by its root tag) to its binding class, as the build generates it.
package me.brarodex.youtochat;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;
import me.brarodex.youtochat.databinding.ItemChatBindingImpl;
import me.brarodex.youtochat.databinding.ItemChat1BindingImpl;
import me.brarodex.youtochat.databinding.ItemChatMessageUpdateBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatMessageUpdate1BindingImpl;
import me.brarodex.youtochat.databinding.ItemChatServiceFileBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatServiceImgBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatServiceMessageBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorAudioBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorFileBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorImgBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorMessageBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorTipsBindingImpl;
import me.brarodex.youtochat.databinding.ItemChatVisitorVideoBindingImpl;
import me.brarodex.youtochat.databinding.ItemPopupChatChannelBindingImpl;
import me.brarodex.youtochat.databinding.ItemVisitorBindingImpl;
import me.brarodex.youtochat.databinding.LayoutPopupChatChannelBindingImpl;

/**
 * Turns a layout resource id and its inflated root view into the binding object for that layout.
 * getDataBinder first maps the resource id to a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout before constructing the binding. getLayoutId runs the other way, from that tag
 * string back to the resource id. Each layout must appear identically in the index constants, the
 * static block, the switch and InnerLayoutIdLookup, or that layout will come back as null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 16 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout id is not one of these layouts. Each index must also be
   * unique, since the switch in getDataBinder picks the binding class by it.
   */
  private static final int LAYOUT_ITEMCHAT = 1;
  private static final int LAYOUT_ITEMCHAT1 = 2;
  private static final int LAYOUT_ITEMCHATMESSAGEUPDATE = 3;
  private static final int LAYOUT_ITEMCHATMESSAGEUPDATE1 = 4;
  private static final int LAYOUT_ITEMCHATSERVICEFILE = 5;
  private static final int LAYOUT_ITEMCHATSERVICEIMG = 6;
  private static final int LAYOUT_ITEMCHATSERVICEMESSAGE = 7;
  private static final int LAYOUT_ITEMCHATVISITORAUDIO = 8;
  private static final int LAYOUT_ITEMCHATVISITORFILE = 9;
  private static final int LAYOUT_ITEMCHATVISITORIMG = 10;
  private static final int LAYOUT_ITEMCHATVISITORMESSAGE = 11;
  private static final int LAYOUT_ITEMCHATVISITORTIPS = 12;
  private static final int LAYOUT_ITEMCHATVISITORVIDEO = 13;
  private static final int LAYOUT_ITEMPOPUPCHATCHANNEL = 14;
  private static final int LAYOUT_ITEMVISITOR = 15;
  private static final int LAYOUT_LAYOUTPOPUPCHATCHANNEL = 16;

  /**
   * Keys are R.layout resource ids and values are the local indices above; the initial capacity is
   * sized for the sixteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Runs once at class load, so the table is complete before any call to getDataBinder. The
    // order of these puts does not matter, because SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat1, LAYOUT_ITEMCHAT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_message_update, LAYOUT_ITEMCHATMESSAGEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_message_update1, LAYOUT_ITEMCHATMESSAGEUPDATE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_service_file, LAYOUT_ITEMCHATSERVICEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_service_img, LAYOUT_ITEMCHATSERVICEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_service_message, LAYOUT_ITEMCHATSERVICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_audio, LAYOUT_ITEMCHATVISITORAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_file, LAYOUT_ITEMCHATVISITORFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_img, LAYOUT_ITEMCHATVISITORIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_message, LAYOUT_ITEMCHATVISITORMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_tips, LAYOUT_ITEMCHATVISITORTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_chat_visitor_video, LAYOUT_ITEMCHATVISITORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_popup_chat_channel, LAYOUT_ITEMPOPUPCHATCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.item_visitor, LAYOUT_ITEMVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(me.brarodex.youtochat.R.layout.layout_popup_chat_channel, LAYOUT_LAYOUTPOPUPCHATCHANNEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id not in the table this yields 0, which the check below turns into a null
    // result instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A recognised layout id whose root view has no tag cannot be matched to a binding class, so
      // that case throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string of the form "layout/<name>_0" and otherwise
      // throws IllegalArgumentException naming the received tag. Example: item_chat maps to index
      // 1, so a root tagged "layout/item_chat_0" yields a new ItemChatBindingImpl. A root tagged
      // "layout/item_chat1_0" throws, even though that tag is valid for another layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCHAT: {
          // The tag is an Object, and String.equals returns false for anything that is not an
          // equal String. A tag that other code replaced through View.setTag therefore also ends
          // in the exception below.
          if ("layout/item_chat_0".equals(tag)) {
            return new ItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHAT1: {
          if ("layout/item_chat1_0".equals(tag)) {
            return new ItemChat1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGEUPDATE: {
          if ("layout/item_chat_message_update_0".equals(tag)) {
            return new ItemChatMessageUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGEUPDATE1: {
          if ("layout/item_chat_message_update1_0".equals(tag)) {
            return new ItemChatMessageUpdate1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_update1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSERVICEFILE: {
          if ("layout/item_chat_service_file_0".equals(tag)) {
            return new ItemChatServiceFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_service_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSERVICEIMG: {
          if ("layout/item_chat_service_img_0".equals(tag)) {
            return new ItemChatServiceImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_service_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSERVICEMESSAGE: {
          if ("layout/item_chat_service_message_0".equals(tag)) {
            return new ItemChatServiceMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_service_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORAUDIO: {
          if ("layout/item_chat_visitor_audio_0".equals(tag)) {
            return new ItemChatVisitorAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORFILE: {
          if ("layout/item_chat_visitor_file_0".equals(tag)) {
            return new ItemChatVisitorFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORIMG: {
          if ("layout/item_chat_visitor_img_0".equals(tag)) {
            return new ItemChatVisitorImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORMESSAGE: {
          if ("layout/item_chat_visitor_message_0".equals(tag)) {
            return new ItemChatVisitorMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORTIPS: {
          if ("layout/item_chat_visitor_tips_0".equals(tag)) {
            return new ItemChatVisitorTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATVISITORVIDEO: {
          if ("layout/item_chat_visitor_video_0".equals(tag)) {
            return new ItemChatVisitorVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_visitor_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPCHATCHANNEL: {
          if ("layout/item_popup_chat_channel_0".equals(tag)) {
            return new ItemPopupChatChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_chat_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVISITOR: {
          if ("layout/item_visitor_0".equals(tag)) {
            return new ItemVisitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_visitor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPCHATCHANNEL: {
          if ("layout/layout_popup_chat_channel_0".equals(tag)) {
            return new LayoutPopupChatChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_chat_channel is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout id, because every value in the table has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers test for 0 rather than
    // catch an exception.
    if (tag == null) {
      return 0;
    }
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // NullPointerException. Example: "layout/item_visitor_0" returns R.layout.item_visitor, while
    // "layout/item_visitor_1" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The HashMap is held in a nested class so it is built only when getLayoutId first reads sKeys.
   * Java initialises a nested class on first use of its non-constant static field, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag string to R.layout id. These strings must match the ones getDataBinder compares
     * against character for character; otherwise a tag resolves here but fails the check there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/item_chat_0", me.brarodex.youtochat.R.layout.item_chat);
      sKeys.put("layout/item_chat1_0", me.brarodex.youtochat.R.layout.item_chat1);
      sKeys.put("layout/item_chat_message_update_0", me.brarodex.youtochat.R.layout.item_chat_message_update);
      sKeys.put("layout/item_chat_message_update1_0", me.brarodex.youtochat.R.layout.item_chat_message_update1);
      sKeys.put("layout/item_chat_service_file_0", me.brarodex.youtochat.R.layout.item_chat_service_file);
      sKeys.put("layout/item_chat_service_img_0", me.brarodex.youtochat.R.layout.item_chat_service_img);
      sKeys.put("layout/item_chat_service_message_0", me.brarodex.youtochat.R.layout.item_chat_service_message);
      sKeys.put("layout/item_chat_visitor_audio_0", me.brarodex.youtochat.R.layout.item_chat_visitor_audio);
      sKeys.put("layout/item_chat_visitor_file_0", me.brarodex.youtochat.R.layout.item_chat_visitor_file);
      sKeys.put("layout/item_chat_visitor_img_0", me.brarodex.youtochat.R.layout.item_chat_visitor_img);
      sKeys.put("layout/item_chat_visitor_message_0", me.brarodex.youtochat.R.layout.item_chat_visitor_message);
      sKeys.put("layout/item_chat_visitor_tips_0", me.brarodex.youtochat.R.layout.item_chat_visitor_tips);
      sKeys.put("layout/item_chat_visitor_video_0", me.brarodex.youtochat.R.layout.item_chat_visitor_video);
      sKeys.put("layout/item_popup_chat_channel_0", me.brarodex.youtochat.R.layout.item_popup_chat_channel);
      sKeys.put("layout/item_visitor_0", me.brarodex.youtochat.R.layout.item_visitor);
      sKeys.put("layout/layout_popup_chat_channel_0", me.brarodex.youtochat.R.layout.layout_popup_chat_channel);
    }
  }
}
