/*
 * Checks whether a custom one-tap login screen is genuine, and asks a remote service whether the
 * app may use the feature. checkPermission posts appid and gyid to a URL built from the
 * UNILOGIN_URL metadata. It writes the reply into the shared result object that
 * getPermissionCheckResult returns. verificationPassed takes the page elements and the prelogin
 * data, and requires each element to have the expected type, be visible, exceed 10 pixels per side
 * and hold matching text. It then walks up to BODY and runs overlapVerification over the whole
 * tree, which intersects global visible rectangles and then compares z-index or child order at a
 * common depth.
 */
package uts.sdk.modules.DCloudUniVerify

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import io.dcloud.uniapp.framework.UniCheckboxElement
import io.dcloud.uniapp.runtime.UniButtonElement
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniTextElement
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.includes
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.gson.reflect.TypeToken

import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

val UniErrorSubject = "uni-verify"

/**
 * Starts null; verificationPassed returns false whenever it is given null prelogin data.
 */
var preLoginData: UniVerifyManagerPreLoginSuccess? = null

val UniErrors = Map<Number, String>(
  utsArrayOf(
    utsArrayOf(30004, "other error"),
    utsArrayOf(30005, "prelogin error"),
    utsArrayOf(30006, "login error"),
    utsArrayOf(40001, "not agree terms"),
    utsArrayOf(40002, "illegal ui")
  )
)

/**
 * Shared and mutable: each reply overwrites valid, code and desc in place, and before any reply it
 * reads as valid with code 0.
 */
val result:PermissionCheckResult = PermissionCheckResult(true,0,"");
val TIMEOUT = 5000;
var baseFlag:Number = 0;
var GYAppId:String = "";
var appId ="";

fun getPermissionCheckResult(): PermissionCheckResult {
  return result;
}

fun checkPermission(appid:String,gyid:String){
  val options =RequestOptions(
    // The permission service's address: manifest 的 UNILOGIN_URL 配置
    url = getMetaValue(UTSAndroid.getAppContext(), UTSAndroid.getAppContext()?.packageName, "UNILOGIN_URL") + "/unilogin/check-permission",
    data = object:UTSJSONObject(){
      var appid=appid
      var gyid=gyid
    },
    method = "POST",
    success = { res: RequestSuccess<Any> ->
      var respon = res.data;
      val json = (respon as UTSJSONObject).getJSON("data");
      if(json != null && !numberEquals(json.get("ret"), 0)) {
        result.valid = false;
        result.code = json.get("ret") as Number;
        result.desc = json.get("desc") as String;
      }else {
        result.valid = true;
        result.code = 0;
        result.desc = "";
      }
    },
    fail = { err: RequestFail ->
      result.valid = true;
      result.code = 0;
      result.desc = "";
    },
  )
  // result changes only inside the success or fail callbacks above, not as a direct effect of this
  // line.
  NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, object : TypeToken<Any>() {}.type, object : TypeToken<Any>() {}.rawType.name))
}

/**
 * Returns an empty string when the context or package name is null or the key is absent, so the
 * URL above then begins with the bare path.
 */
fun getMetaValue(ctx: Context?,pkgName:String?, key:String): String {
  if (ctx == null || pkgName == null) {
    return "";
  }
  var metaData: Bundle? = ctx.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA).metaData;
  return metaData?.getString(key, "") ?: "";
}

val getUniverifyManager: () -> UniverifyManager = {
  UniverifyManagerImpl()
}

/**
 * The cast is unchecked, so passing any element that is not a checkbox throws here.
 */
fun privacyChecked(element: UniElement): Boolean {
  val checkBoxElement = element as UniCheckboxElement;
  return checkBoxElement.checked;
}

fun verificationPassed(options: UniVerifyManagerCustomLoginOptions, data: UniVerifyManagerPreLoginSuccess?): Boolean {
  if (data == null) {
    return false;
  }
  // Every element must belong to the top page activity and have the expected element type;
  // otherwise the screen is rejected before anything is measured.
  if (
    options.numberTextElement.getAndroidActivity() != UTSAndroid.topPageActivity || UTSAndroid.getUniActivity() != UTSAndroid.topPageActivity ||
    options.numberTextElement !is UniTextElement ||
    options.sloganTextElement !is UniTextElement ||
    options.loginButtonElement !is UniButtonElement ||
    options.privacyCheckBoxElement !is UniCheckboxElement ||
    options.privacyTextElement !is UniTextElement
  ) {
    // 自定义界面中的元素与获取到的界面不匹配
    return false;
  }

  val numberElement: UniTextElement = options.numberTextElement as UniTextElement;
  val sloganElement: UniTextElement = options.sloganTextElement as UniTextElement;
  val loginElement: UniTextElement = options.loginButtonElement as UniTextElement;
  val agreeElement: UniCheckboxElement = options.privacyCheckBoxElement as UniCheckboxElement;
  val privacyElement: UniTextElement = options.privacyTextElement as UniTextElement;

  // 判断元素是否可见
  val numberElementVisible = visibleVerification(numberElement);
  val sloganElementVisible = visibleVerification(sloganElement);
  val loginElementVisible = visibleVerification(loginElement);
  val agreeElementVisible = visibleVerification(agreeElement);
  val privacyElementVisible = visibleVerification(privacyElement);


  // Density turns offset sizes into pixels: a 4-unit-wide element at density 3 measures 12 and
  // passes sizeVerification, while 3 units gives 9 and fails.
  val density = (UTSAndroid.topPageActivity?.resources?.displayMetrics?.density) ?: 0;
  // 判断元素大小
  val numberElementSize = sizeVerification(numberElement, density);
  val sloganElementSize = sizeVerification(sloganElement, density);
  val loginElementSize = sizeVerification(loginElement, density);
  val agreeElementSize = sizeVerification(agreeElement, density);
  val privacyElementSize = sizeVerification(privacyElement, density);

  // 判断手机号元素内容匹配
  val numberElementMatch = (numberElement.value == data.number);
  // 判断扩展元素内容匹配
  val sloganElementMatch = (sloganElement.value == data.slogan);
  // 判断登录元素内容是否为 登录 | 注册
  val loginElementMatch =  loginElement.value.includes("登录") || loginElement.value.includes("注册");
  // 判断隐私协议元素内容是否包含 privacyName
  val privacyElementMatch = privacyElement.value.includes(data.privacyName);

  // All fourteen checks must hold; any single false one rejects the screen.
  if (!(numberElementVisible && sloganElementVisible && loginElementVisible && agreeElementVisible && privacyElementVisible &&
    numberElementSize && sloganElementSize && loginElementSize && agreeElementSize && privacyElementSize &&
    numberElementMatch && sloganElementMatch && loginElementMatch && privacyElementMatch)) {
    return false;
  }

  // 逐级检测元素是否被其他元素覆盖
  var elemnet: UniElement? = numberElement;
  // Climbs from the number element to its BODY ancestor so the overlap scan covers the whole page;
  // if no BODY is found the overlap check is skipped and passes.
  while (elemnet != null && (elemnet as UniElement)?.tagName != "BODY") {
   elemnet = elemnet.parentElement;
  }
  var tagVerification:Boolean = true;
  if (elemnet != null) {
    tagVerification = overlapVerification(elemnet,numberElement) && overlapVerification(elemnet,sloganElement) && overlapVerification(elemnet,loginElement) && overlapVerification(elemnet,agreeElement) && overlapVerification(elemnet,privacyElement);
  }

  return tagVerification;
}

/**
 * Looks only at the element's own view visibility, not at its ancestors'.
 */
fun visibleVerification(element: UniElement): Boolean {
  val view = element.getAndroidView();
  return view != null && view.getVisibility() == View.VISIBLE;
}

fun sizeVerification(element: UniElement, density: Number) : Boolean {
  // Both dimensions, after scaling by density, must be strictly greater than 10.
  return (element.offsetWidth * density > 10) && (element.offsetHeight * density > 10);
}

/**
 * Depth-first walk over every descendant of parent that skips comment nodes and the target itself.
 * Ancestors of the target are not tested against it, but their subtrees are still searched. The
 * walk returns false at the first element found covering the target.
 */
fun overlapVerification(parent: UniElement, target: UniElement): Boolean {
  val children = parent.children;
  var idx: Number = 0;
  while (idx < children.length) {
    if (children[idx].tagName == "COMMENT") {
      idx++;
      continue;
    }
    if(children[idx] == target){
      idx++;
      continue;
    }
    var targetIsChild = isParent(children[idx], target);
    if (!targetIsChild) {
      if (isOverlap(children[idx], target)) {
        return false;
      }
    }
    if(!overlapVerification(children[idx], target)){
      return false;
    }
    idx++;
  }
  return true;
}

/**
 * True only when parent is a strict ancestor of target; the target itself does not count.
 */
fun isParent(parent: UniElement, target: UniElement): Boolean {
  var parentElement: UniElement? = target.parentElement;
  while (parentElement != null && (parentElement as UniElement) != parent) {
    parentElement = (parentElement as UniElement).parentElement;
  }
  return (parentElement != null);
}

/**
 * Rectangles that do not intersect give false; otherwise stacking order at a shared depth decides.
 */
fun isOverlap(other: UniElement, target: UniElement): Boolean {
  val otherRect = Rect();
  val targetRect = Rect();
  other.getAndroidView()?.getGlobalVisibleRect(otherRect)
  target.getAndroidView()?.getGlobalVisibleRect(targetRect)
  // 检查两个元素的边界矩形是否相交
  if (Rect.intersects(otherRect, targetRect)) {
    // 获取 other 到 body 的层级
    var otherLevel: Number = 1;
    // Depth is counted up to BODY: a direct child of BODY ends at 2, its child at 3.
    var otherLevelElement: UniElement? = other;
    while (otherLevelElement != null && (otherLevelElement as UniElement)?.tagName != "BODY") {
      otherLevelElement = (otherLevelElement as UniElement).parentElement;
      otherLevel++;
    }
    // 获取 target 到 body 的层级
    var targetLevel: Number = 1;
    var targetLevelElement: UniElement? = target;
    while (targetLevelElement != null && (targetLevelElement as UniElement)?.tagName != "BODY") {
      targetLevelElement = (targetLevelElement as UniElement).parentElement;
      targetLevel++;
    }
    // At equal depth the two elements are compared directly.
    if (numberEquals(otherLevel, targetLevel)) {
      if (hasZIndex(other, target)) {
        return isOverlapWithZIndex(other, target);
      } else {
        return isOverlapWithViewIndex(other, target);
      }
    } else {
      // 将层级更深的元素向上回溯到与另一元素相同的层级
      var keepDepth = Math.abs(otherLevel - targetLevel);
      // The deeper element is lifted by the depth difference; depths 4 and 2 lift it two parents
      // so both sit at depth 2. If the parents run out first, no overlap is reported.
      var keepElement: UniElement? = if (otherLevel < targetLevel) target else other;
      while (keepDepth > 0) {
        keepElement = keepElement?.parentElement;
        keepDepth --;
      }
      if (keepElement == null) {
        return false;
      }
      // 比较同一层级元素的层叠顺序
      if (otherLevel < targetLevel) {
        if (hasZIndex(other, keepElement as UniElement)) {
          return isOverlapWithZIndex(other, keepElement as UniElement);
        } else {
          return isOverlapWithViewIndex(other, keepElement as UniElement);
        }
      } else {
        if (hasZIndex(keepElement as UniElement, target)) {
          return isOverlapWithZIndex(keepElement as UniElement, target);
        } else {
          return isOverlapWithViewIndex(keepElement as UniElement, target);
        }
      }
    }
  }
  return false;
}

fun isOverlapWithZIndex(other: UniElement, target: UniElement): Boolean {
  // A missing z-index counts as 0, and other covers target only with a strictly greater value, so
  // equal values mean not covered.
  var otherZIndex: Number = parseInt((other.style.get("z-index") ?: "0") as String);
  var targetZIndex: Number = parseInt((target.style.get("z-index") ?: "0") as String);
  return otherZIndex > targetZIndex;
}

fun isOverlapWithViewIndex(other: UniElement, target: UniElement): Boolean {
  val parent = other.parentElement;
  var parentView: ViewGroup? = parent?.androidView as ViewGroup?;
  // Indices come from other's parent view, and a view that is not its child yields -1. A larger
  // index means other covers target; for example, indices 3 and 1 report overlap. A missing parent
  // view makes both -1, which reports none.
  var otherIndex: Int? = parentView?.indexOfChild(other.androidView);
  var targetIndex: Int? = parentView?.indexOfChild(target.androidView);
  return (otherIndex ?: -1) > (targetIndex ?: -1);
}

/**
 * A z-index on either element switches the comparison to z-index for both.
 */
fun hasZIndex(a:UniElement,b:UniElement):Boolean{
  return ((a.style.get("z-index") !=null) || (b.style.get("z-index") !=null));
}
