/*
 * Navigation entry with an id, a name and a tips count; the constructor leaves viewId empty.
 */
package uni.UNIFAC64FF

open class UXNavItem {
	open var name:String = "";
	open var id:Number = 0;

	open var viewId:String = "";

	open var tips:Number = 0;
	
	constructor(id:Number,name:String,tips:Number){
		this.id = id;
		this.name = name;
		this.tips = tips;
	}
}
