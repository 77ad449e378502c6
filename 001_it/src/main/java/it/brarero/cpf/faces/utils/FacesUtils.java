/*
 * Static helpers for JSF request-time code. They look up beans from the Spring context (web or
 * Quartz scheduler) and from the EL resolver, and read or write request, session and application
 * attributes. They build localized messages from per-package resource bundles and queue them as
 * FacesMessages. They also search the component tree, turn lists into select items by reflection,
 * and handle file names and data streams. Methods that call FacesContext.getCurrentInstance() must
 * run on a thread serving a JSF request. The Quartz lookup and the pure list, file and stream
 * helpers do not need one. Lookup failures are mostly logged, and null is returned.
 */
package it.brarero.cpf.faces.utils;

import it.brarero.cpf.util.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.FacesEvent;
import javax.faces.model.SelectItem;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.SchedulerContext;
import org.richfaces.model.UploadItem;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class FacesUtils
{
	transient static Logger logger = Logger.getLogger(FacesUtils.class);

	/**
	 * Returns the spring bean (if found) for the specified name or null.
	 * 
	 * @param name
	 * @return Object
	 */
	public static Object findBean(String name)
	{
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext extContext = context.getExternalContext();
		ServletContext servletContext = (ServletContext) extContext.getContext();
		// The Spring context is the web application context registered in the servlet context. A
		// null bean is logged as an error and still returned to the caller.
		ApplicationContext appContext = WebApplicationContextUtils.getWebApplicationContext(servletContext);

		Object res = appContext.getBean(name);

		if (res == null)
		{
			String msg = "Unable to retrieve spring bean: " + name;
			logger.error(msg);
		}

		return res;
	}

	/**
	 * Derives the bean name by dropping the first character of the simple class name and appending
	 * "Facade". For example, a type named XOrder is looked up as "OrderFacade". The cast is
	 * unchecked, so a bean of another type fails only where the caller assigns the result.
	 */
	public static <K> K findBean(Class<K> clazz)
	{
		String beanName = clazz.getSimpleName();
		beanName = beanName.substring(1).concat("Facade");

		@SuppressWarnings("unchecked")
		K res = (K) findBean(beanName);

		return res;
	}

	/**
	 * Returns the spring bean (if found) for the specified name or null.
	 * 
	 * @param name
	 * @return Object
	 */
	public static Object findBean(String name, JobExecutionContext context)
	{
		Object res = null;
		try
		{
			Scheduler scheduler = context.getScheduler();
			SchedulerContext sContext = scheduler.getContext();
			// Reads the Spring context that the scheduler context holds under the
			// "applicationContext" key. If the key is absent, the resulting exception is caught
			// like any other on this path, logged, and null is returned.
			ApplicationContext appContext = (ApplicationContext) sContext.get("applicationContext");
			res = appContext.getBean(name);
			if (res == null)
			{
				String msg = "Unable to retrieve spring bean: " + name;
				logger.error(msg);
			}
		}
		catch (Exception e)
		{
			logger.error(e);
		}
		
		return res;
	}

	/**
	 * Returns the JSF bean (if found) for the specified name or null.
	 * 
	 * @param beanName
	 * @return Object
	 */
	public static Object getFacesBean(String beanName)
	{
		FacesContext ctx = FacesContext.getCurrentInstance();
		ELContext elCtx = ctx.getELContext();
		Application app = ctx.getApplication();

		// A null base makes the EL resolver treat the name as a top-level identifier, so scoped
		// attributes and managed beans can both be found.
		Object res = app.getELResolver().getValue(elCtx, null, beanName);

		if (res == null)
		{
			String msg = "Unable to retrieve class bean: " + beanName;
			logger.error(msg);
		}

		return res;
	}

	public static <K> K getFacesBean(Class<K> clazz)
	{
		// The simple class name is used unchanged as the EL name. A class UserBean resolves the
		// variable "UserBean", with its case kept.
		String beanName = clazz.getSimpleName();

		@SuppressWarnings("unchecked")
		K res = (K) getFacesBean(beanName);

		return res;
	}

	public static HttpSession getCurrentSession()
	{
		FacesContext ctx = FacesContext.getCurrentInstance();
		HttpServletRequest req = (HttpServletRequest) ctx.getExternalContext().getRequest();
		// getSession() with no argument creates a session when none exists yet.
		return req.getSession();
	}

	public static HttpServletRequest getRequest()
	{
		FacesContext ctx = FacesContext.getCurrentInstance();
		return (HttpServletRequest) ctx.getExternalContext().getRequest();
	}

	public static Object getComponentAttribute(FacesEvent event, String name)
	{
		return event.getComponent().getAttributes().get(name);
	}
	
	public static Object getRequestParameter(String name)
	{
		return FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(name);
	}

	public static Object getSessionMapValue(String key)
	{
		return FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(key);
	}
	
	public static Object removeSessionMapValue(String key)
	{
		return FacesContext.getCurrentInstance().getExternalContext().getSessionMap().remove(key);
	}

	public static void setSessionMapValue(String key, Object value)
	{
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(key, value);
	}

	public static Object getApplicationMapValue(String key)
	{
		return FacesContext.getCurrentInstance().getExternalContext().getApplicationMap().get(key);
	}

	public static void setApplicationMapValue(String key, Object value)
	{
		FacesContext.getCurrentInstance().getExternalContext().getApplicationMap().put(key, value);
	}
	
	public static String getLocalMessageFromBundle(String bundleName, String key, Object[] params)
	{
		// The locale comes from the current view root, so a view must already be set on the
		// context.
		Locale loc = FacesContext.getCurrentInstance().getViewRoot().getLocale();
		return getMessageFromBundle(bundleName, key, params, loc);
	}

	public static String getLocalMessageFromBundle(Class clazz, String key, Object[] params)
	{
		String className = clazz.getName();

		// The bundle base name is the class's package plus "Message", e.g. "a.b.Message" for
		// a.b.Foo. A class in the default package has no dot and yields null.
		int index = className.lastIndexOf(".");
		if (index != -1)
		{
			String packageName = className.substring(0, index + 1);
			String bundleName = packageName + "Message";
			return getLocalMessageFromBundle(bundleName, key, params);
		}

		return null;
	}

	public static String getMessageFromBundle(String bundleName, String key, Object[] params, Locale locale)
	{
		String message = null;
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
			message = bundle.getString(key);
		}
		catch (MissingResourceException error)
		{
			// A missing bundle or key does not throw. The message becomes a text naming the key
			// and the error, so the problem shows up where the message is displayed.
			StringBuilder build = new StringBuilder();
			build.append("key:'");
			build.append(key);
			build.append("':");
			build.append("with error:");
			build.append(error);
			message = build.toString();
		}
		// With params, MessageFormat fills {0}, {1}… in order. With null params the text is
		// returned as written, single quotes and braces included.
		if (params != null)
			message = MessageFormat.format(message, params);

		return message;
	}
	
	/**
	 * Add a faces message.
	 * 
	 * @param summary
	 */
	public static void addContextMessage(String summary)
	{
		FacesMessage msg = new FacesMessage(summary);
		addContextMessage(msg);
	}

	public static void addContextMessage(Class clazz, String sumkey, String detkey)
	{
		// Both keys are resolved without parameters from the bundle of the given class's package,
		// then joined by addContextMessage(String, String).
		String summary = getLocalMessageFromBundle(clazz, sumkey, null);
		String detail = getLocalMessageFromBundle(clazz, detkey, null);
		
		addContextMessage(summary, detail);
	}

	public static void addContextMessage(String summary, String detail)
	{
		// Summary and detail are joined into one summary string, and the FacesMessage detail stays
		// null. For example, "Saved" and "3 rows" give "Saved - 3 rows", and a null part prints as
		// "null".
		FacesMessage msg = new FacesMessage(summary + " - " + detail, null);
		addContextMessage(msg);
	}

	public static void addContextMessage(FacesMessage.Severity severity, String summary, String detail)
	{
		FacesMessage msg = new FacesMessage(severity, summary + " - " + detail, null);
		addContextMessage(msg);
	}

	public static void addContextMessage(FacesMessage msg)
	{
		// A null client id queues the message as global, not attached to any component.
		addContextMessage(null, msg);
	}

	public static void addContextMessage(String clientId, FacesMessage msg)
	{
		FacesContext.getCurrentInstance().addMessage(clientId, msg);
	}
	
	public static void addContextErrorMessage(Class clazz, String key)
	{	
		String detail = getLocalMessageFromBundle(clazz, key, null);
		
		// The error variants use SEVERITY_FATAL and put the literal text "Errore - " before the
		// detail.
		FacesMessage msg = new FacesMessage(FacesMessage.SEVERITY_FATAL, "Errore - " + detail, null);
		FacesContext.getCurrentInstance().addMessage(null, msg);
	}

	public static void addContextErrorMessage(Class clazz, String key, Object[] params)
	{	
		String detail = getLocalMessageFromBundle(clazz, key, params);
		
		FacesMessage msg = new FacesMessage(FacesMessage.SEVERITY_FATAL, "Errore - " + detail, null);
		FacesContext.getCurrentInstance().addMessage(null, msg);
	}

	public static void addContextErrorMessage(String detail)
	{	
		FacesMessage msg = new FacesMessage(FacesMessage.SEVERITY_FATAL, "Errore - " + detail, null);
		FacesContext.getCurrentInstance().addMessage(null, msg);
	}

	public static void addContextErrorMessage(String summary, String detail)
	{
		FacesMessage msg = new FacesMessage(FacesMessage.SEVERITY_FATAL, summary + " - " + detail, null);
		FacesContext.getCurrentInstance().addMessage(null, msg);
	}
	
	 public static boolean isBindingExpression(String expression)
	{
		// Matches "#{", one or more characters other than "}", then "}", anywhere in the text. So
		// "a #{b.c} d" matches, while "#{}" and plain text do not.
		String regex = "#\\{[^}]+\\}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(expression);
		return m.find();
	}

	public static void refreshCurrentPage()
	{	
	    FacesContext context = FacesContext.getCurrentInstance();
	    String viewId = context.getViewRoot().getViewId();

	    ViewHandler handler = context.getApplication().getViewHandler();
	    // A new root for the same view id replaces the current one. Components are rebuilt, and
	    // their submitted and local values are gone for the rest of the request.
	    UIViewRoot root = handler.createView(context, viewId);
	    root.setViewId(viewId);
	    context.setViewRoot(root);
	}

	public static UIComponent findComponent(UIComponent c, String id) 
	{
		// Searches facets and children depth-first, checking each component before its
		// descendants, and compares plain ids, not client ids. The first match wins, so the same
		// id in two naming containers returns the one met first. id must be non-null.
		if (id.equals(c.getId())) 
		{
			return c;
		}
			
		Iterator<UIComponent> kids = c.getFacetsAndChildren();
		
		while (kids.hasNext())
		{
			UIComponent found = findComponent(kids.next(), id);
			
			if (found != null) 
			{
				return found;
			}
		}
		
		return null;
	}

	public static UIComponent findUIComponentById(String id)
	{
		FacesContext context = FacesContext.getCurrentInstance();
		UIViewRoot view = context.getViewRoot();
		UIComponent component = findComponent(view, id);
		if (component == null) logger.error("Component not found for id: " + id);
		return component;
	}

	public static Object getUIComponentValue(String id)
	{
		Object value = null;
		UIComponent component = findUIComponentById(id);
		if (component == null) return null;
		// The component must be a UIInput or the cast throws. The first non-null of the local
		// value, the submitted value, and then getValue() is returned.
		UIInput ic = (UIInput) component;
		value = ic.getLocalValue();
		LogUtils.debug(FacesUtils.class, "Component id " + id + " >>>> local value: " + value);
		if (value == null)
		{
			value = ic.getSubmittedValue();
			LogUtils.debug(FacesUtils.class, "Component id " + id + " >>>> submitted value: " + value);
		}
		if (value == null)
		{
			value = ic.getValue();
			LogUtils.debug(FacesUtils.class, "Component id " + id + " >>>> value: " + value);
		}
		return value;
	}

	public static String getCurrentView()
	{
		FacesContext ctx = FacesContext.getCurrentInstance();
		ExternalContext ectx = ctx.getExternalContext();
		String facespath = ectx.getRequestServletPath();
		String ctxp = ectx.getRequestContextPath();
		UIViewRoot view = ctx.getViewRoot();
		// Joins context path, servlet path and view id: "/app", "/faces" and "/page.xhtml" give
		// "/app/faces/page.xhtml".
		return ctxp.concat(facespath.concat(view.getViewId()));
	}

	public static String getCurrentViewId()
	{
		FacesContext ctx = FacesContext.getCurrentInstance();
		UIViewRoot view = ctx.getViewRoot();
		return view.getViewId();
	}

	public static ValueExpression getExpression(String value, Class expectedType) 
	{
	    Application app = FacesContext.getCurrentInstance().getApplication();
	    ELContext ctx = FacesContext.getCurrentInstance().getELContext();
	    ExpressionFactory factory = app.getExpressionFactory();
	    return factory.createValueExpression(ctx, value, expectedType);
	}

	public static Object getInitParameter(String name)
	{
		return FacesContext.getCurrentInstance().getExternalContext().getInitParameter(name);
	}

	public static String getNormalizedFileName(String fileName)
	{
		// Blank names give null. Backslashes become slashes and only the text after the last slash
		// is kept: "C:\docs\a.txt" gives "a.txt", and "dir/" gives an empty string.
		if (fileName == null || fileName.trim().length() == 0) return null;
		while (fileName.contains("\\")) fileName = fileName.replace("\\", "/");
		int idx = fileName.lastIndexOf("/");
		return (idx >= 0) ? fileName.substring(idx + 1) : fileName;
	}
	
	public static List<SelectItem> toSelectItems(List<?> list, String value, String label)
	{
		return toSelectItems(list, value, label, null);
	}

	public static List<SelectItem> toSelectItems(List<?> list, String value, String label, String object)
	{
		// value, label and object name public no-argument methods, looked up by reflection on each
		// element's runtime class. The label method must return a String. If any element fails,
		// the error is logged and the whole result is null, not a partial list. A null object name
		// leaves each item's stored object null.
		if (list == null) return null;
		List<SelectItem> sl = new ArrayList<SelectItem>();
		for (Object o : list)
		{
			Class<?> c = o.getClass();
			try
			{
				Method mV = c.getMethod(value, (Class[])null);
				Object rV = mV.invoke(o, (Object[])null);
				Method mL = c.getMethod(label, (Class[])null);
				String lV = (String)mL.invoke(o, (Object[])null);
				Object oV = null;
				if (object != null)
				{
					Method mO = c.getMethod(object, (Class[])null);
					oV = mO.invoke(o, (Object[])null);
				}
				ObjectSelectItem item = new ObjectSelectItem();
				item.setValue(rV);
				item.setLabel(lV);
				item.setItem(oV);
				sl.add(item);
			}
			catch (Exception e)
			{
				logger.error("Exception caught while iterating in list.", e);
				return null;
			}
		}
		return sl;
	}
	
	public static Object getItemFromValue(List<SelectItem> list, Object value)
	{
		if (list == null) return null;
		for (SelectItem o : list)
		{
			// Every element must be an ObjectSelectItem, as built by toSelectItems, or the cast
			// throws. The first element whose non-null value equals the argument supplies its
			// stored object.
			ObjectSelectItem os = (ObjectSelectItem)o;
			if (o.getValue() != null && o.getValue().equals(value)) return os.getItem();
		}
		return null;
	}
	
	public static Object getItemFromValue(List<?> list, Object value, String name)
	{
		// Returns the matching property value itself, not the list element. Elements whose
		// property is null are skipped, and a reflection failure ends the search with null.
		if (list == null) return null;
		for (Object o : list)
		{
			Class<?> c = o.getClass();
			try
			{
				Method mV = c.getMethod(name, (Class[])null);
				Object rV = mV.invoke(o, (Object[])null);
				if (rV == null) continue;
				if (rV.equals(value)) return rV;
			}
			catch (Exception e)
			{
				logger.error("Exception caught while iterating in list.", e);
				return null;
			}
		}
		return null;
	}

	public static byte[] getDataFromFile(UploadItem file)
	{
		if (file == null) return null;
		return file.getData();
	}
	
	public static Object getObjectFromValue(List<?> list, Object value, String name)
	{
		// Works like the reflective getItemFromValue, but returns the element whose property
		// matches.
		if (list == null) return null;
		for (Object o : list)
		{
			Class<?> c = o.getClass();
			try
			{
				Method mV = c.getMethod(name, (Class[])null);
				Object rV = mV.invoke(o, (Object[])null);
				if (rV == null) continue;
				if (rV.equals(value)) return o;
			}
			catch (Exception e)
			{
				logger.error("Exception caught while iterating in list.", e);
				return null;
			}
		}
		return null;
	}

	public static byte[] toBytes(DataHandler dh)
	{
		// The stream is closed by try-with-resources, and bytes are copied in 512-byte chunks
		// until read returns -1. Any failure is logged and null is returned instead of partial
		// data.
		try (InputStream in = dh.getInputStream())
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			byte[] buffer = new byte[512];
			int bytesRead;
			
			while ((bytesRead = in.read(buffer)) >= 0)
			{
			    bos.write(buffer, 0, bytesRead);
			}
			
			return bos.toByteArray();
		} 
		catch (Exception e)
		{
			logger.error("Error during datahandler conversion.", e);
		}
		return null;
	}
	
	public static String returnAndClean(String toReturn, String sessionPropertyToClean)
	{
		// Removes the session attribute first, then returns the given string unchanged, so it can
		// be used directly as a return value.
		removeSessionMapValue(sessionPropertyToClean);
		return toReturn;
	}
}
