/*
 * Wraps an Adad AdView as a B4A view. Initialize finds the adad_layout resource through RHelper,
 * walks its XML to the ir.adad.AdView element and builds a new AdView from that element's
 * attributes. It sets Adad's test mode before creating the view, and it registers the event name
 * only after the wrapped object is set.
 */
package com.obrelor.adadwrapper;

import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import ir.adad.AdView;
import ir.adad.Adad;

import org.xmlpull.v1.XmlPullParser;

@BA.Author("Example Author")
@BA.ShortName("AdadWrapper")
@BA.Version(1.00f)
@BA.ActivityObject()
public class adadwrapper extends ViewWrapper<AdView>{
	
	/**
	 * Static, so all wrappers share it; each Initialize call replaces it with the attribute set of
	 * the parser it just read.
	 */
	private static AttributeSet attrs;
	@BA.Hide
	private static BA myba;

	// Reads the attributes of the ir.adad.AdView element from the adad_layout resource
	// and creates the AdView with them.
	public void Initialize(final BA myba,String EventName,boolean TestMode){ 
	
	XmlResourceParser xml=myba.activity.getResources().getXml(RHelper.getResourceId("layout", "adad_layout"));
	LayoutInflater inflater= myba.activity.getLayoutInflater(); 
	View view =  inflater.inflate(RHelper.getResourceId("layout", "adad_layout"), null);
	
	AdView adadobj =(AdView)myba.activity.findViewById(RHelper.getResourceId("id", "ad"));
	
	// This is the fallback if the loop never reaches an ir.adad.AdView tag, so attrs is never null
	// when it is read below.
	attrs = Xml.asAttributeSet(xml);
	int eventType=XmlPullParser.START_DOCUMENT;
	do {
	    try {
			eventType = xml.next();
			
		} catch (Exception e) {
			
			Log.i("", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAIIIIIII");
		}
	    if (eventType == XmlPullParser.START_TAG) {
	        // Breaking here leaves the parser on this start tag, so attrs exposes this element's
	        // attributes, such as token.
	        if (xml.getName().equals("ir.adad.AdView"))
	        {attrs = Xml.asAttributeSet(xml);
	        Log.i("", "-----------------------GOT ATTRIBS-----------------------------------------");
	        Log.i("", "" + xml.getAttributeValue(null,"token"));
	        
	        break;
	        }
	        else{
	        	Log.i("", xml.getName());
	        }
	    }
	} while (eventType != XmlPullParser.END_DOCUMENT);
	int attrcount =attrs.getAttributeCount();
	Log.i("", "" + attrs.getAttributeValue(null, "token"));
	Log.i("", "" + attrcount+ attrs);
	Adad.setTestMode(TestMode);
	
	super.setObject(new AdView(myba.activity, attrs));
	// The parser is closed only after the AdView constructor has run, because attrs reads from
	// this same parser.
	xml.close();
	// The base Initialize runs after setObject so that the wrapper is bound to the new AdView.
	super.Initialize(myba, EventName);
	adadwrapper.myba = myba;
	}
	
}
