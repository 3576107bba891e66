/*
 * Validates a JSON object against an ordered list of rules and stops at the first rule that fails.
 * check copies the input and walks the rules in order. It skips incomplete rules and rejects
 * fields that are missing or empty. It then lowercases each rule's type in place and branches on
 * it to a comparison or a pattern test. On failure it stores that rule's errorMsg in error and
 * returns false; it returns true only when no applied rule fails.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.replace
import io.dcloud.uts.toLowerCase

open class UXDataChecker {
	/**
	 * A value that is not a Number makes the cast throw, and the catch turns that into false.
	 */
	open fun isNumber(data:Any):Boolean{
		try{
			val noop:Number = data as Number;
			return true;
		}
		catch(e:Throwable){
			return false;
		}
	}

	/**
	 * check writes the failing rule's errorMsg here only on failure and never resets it.
	 */
	open var error:String = "";
	open fun check(dataBeCheck : UTSJSONObject, rule : UTSArray<UXDataCheckRule>):Boolean{
		val checker = this;
		// The JSON round-trip gives a separate object, so the whitespace stripping done by the
		// string rule leaves the caller's data untouched.
		val data = JSON.parse(JSON.stringify(dataBeCheck)) as UTSJSONObject;
		
		//逐条检查
		var i : Number = 0;
		while (i < rule.length) {
			// A rule without a type, name or errorMsg is skipped rather than counted as a failure.
			if (rule[i].type == "") {
				i++;
				continue;
			}
			if (rule[i].name == "") {
				i++;
				continue;
			}
			if (rule[i].errorMsg == "") {
				i++;
				continue;
			}
				
			// Any rule fails when its field is absent or an empty string, before its type is
			// looked at, so no separate required rule is needed.
			if (UTSAndroid.`typeof`(data[rule[i].name]) == "undefined" || data[rule[i].name] == ""){
				checker.error = rule[i].errorMsg;
				return false;
			}
				
			//统一转为小写
			rule[i].type = rule[i].type.toLowerCase();

			//判断对应规则
			when(rule[i].type){
				//检测不能为空
				//不做该检测，已在检测非空位置检测过
				//判断相同
				"same" -> {
					// Compares string forms, so the number 123 and the string "123" count as
					// equal.
					if(data[rule[i].name]!!.toString() != rule[i].rule.toString()){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//判断不相同
				//这里传入之后可能是字符串、也可能是数值、布尔等其他类型，如果只要判断是否相同不相同可能无法判断出来
				//（例如：[123]和["123"]进行比较，结果是没有区别的）
				"notsame" -> {
					if(data[rule[i].name]!!.toString() == rule[i].rule.toString()){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//判断相同
				//必须要是Number相同
				"numbersame" -> {
					if(data[rule[i].name] == null){
						checker.error = rule[i].errorMsg;
						return false;
					}
					// The field and rule.rule must both be Numbers for these casts, and the same
					// holds for gt, gtandsame, ltandsame and lt.
					if(!numberEquals(data[rule[i].name] as Number, rule[i].rule as Number)){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//比较两个值
				"samewith" -> {
					// Here rule.rule names another field of the same data, and the string forms of
					// the two fields must match.
					if(data[rule[i].name]!!.toString() != data[rule[i].rule]!!.toString()){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//大于
				"gt" -> {
					if(data[rule[i].name] == null){
						checker.error = rule[i].errorMsg;
						return false;
					}
					if(!(data[rule[i].name] as Number > rule[i].rule as Number)){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//大于或等于
				"gtandsame" -> {
					if(data[rule[i].name] == null){
						checker.error = rule[i].errorMsg;
						return false;
					}
					if(!(data[rule[i].name] as Number >= rule[i].rule as Number)){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//小于或等于
				"ltandsame" -> {
					if(data[rule[i].name] == null){
						checker.error = rule[i].errorMsg;
						return false;
					}
					if(!(data[rule[i].name] as Number <= rule[i].rule as Number)){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//小于
				"lt" -> {
					if(data[rule[i].name] == null){
						checker.error = rule[i].errorMsg;
						return false;
					}
					if(!((data[rule[i].name] as Number) < (rule[i].rule as Number))){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//固定字符串长度
				"string" -> {
					// Whitespace is removed first and rule.rule is an exact length, so "ab c" with
					// rule 3 becomes "abc" and passes.
					data[rule[i].name] = data[rule[i].name]!!.toString().replace(UTSRegExp("\\s","g"),"");
					var regExp : UTSRegExp = UTSRegExp("^.{" + rule[i].rule + "}$");
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//身份证
				//这里返回的格式是str，所以是字符串"ok"还是非"ok"
				"idcard" -> {
					// checkIDCard returns a string, and only the exact value "ok" passes.
					if(checkIDCard(data[rule[i].name]!!.toString()) != "ok"){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//检测自定义正则
				"reg" -> {
					// rule.rule is used as the pattern, with no flags.
					var regExp : UTSRegExp = UTSRegExp(rule[i].rule.toString());
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//手机号
				"phonenumber" -> {
					// Requires exactly eleven digits, the first of them 1.
					var regExp : UTSRegExp = UTSRegExp("^1[0-9]{10,10}$");
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//邮箱检测
				"email" -> {
					var regExp : UTSRegExp = UTSRegExp("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//QQ
				"qq" -> {
					// Requires five to seventeen digits, the first of them not zero.
					var regExp : UTSRegExp = UTSRegExp("^[1-9]\\d{4,16}$");
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
				//邮编
				"zipcode" -> {
					var regExp : UTSRegExp = UTSRegExp("^[0-9]{6}$");
					if(!regExp.test(data[rule[i].name]!!.toString())){
						checker.error = rule[i].errorMsg;
						return false;
					}
				}
			}
			// A type that matches no branch falls through to here and counts as passed.
			i++;
		}
		return true;
	}
}
