// Replacement for the OWL API 2 type, built on OWL API 3 (org.semanticweb.owlapi).
package uk.ac.manchester.cs.owl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedObject;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.util.SimpleRenderer;
import org.semanticweb.owlapi.util.SimpleShortFormProvider;

/**
 * Base of the OWL API 2 objects: each wraps an OWL API 3 object, and equals, hashes and sorts by
 * it. toString gives OWL API 2's short forms: simple names, "ObjectSomeValueFrom(p C)",
 * "DataSomeValuesFrom(p d)", "Comment( text)" and bare literals.
 * The OWL API 2 types with no impl class here are proxies whose handler is an instance of this
 * class: their members call the OWL API 3 member of the same name and wrap the result.
 */
public class OWLObjectImpl implements OWLObject, InvocationHandler {

	/** OWL API 2 member names that OWL API 3 spells differently. */
	private static final Map<String, String> MEMBER_NAMES = new HashMap<String, String>();

	/** OWL API 3 type names whose OWL API 2 type has another name. */
	private static final Map<String, String> TYPE_NAMES = new HashMap<String, String>();

	/** OWL API 2 types too general to stand for an OWL API 3 type found by name. */
	private static final Set<Class<?>> GENERAL_TYPES = new HashSet<Class<?>>(Arrays.asList(OWLObject.class,
			OWLEntity.class, OWLAxiom.class, OWLDescription.class, org.semanticweb.owl.model.OWLDataRange.class));

	private static final Map<Class<?>, Class<?>> PROXY_TYPES = new ConcurrentHashMap<Class<?>, Class<?>>();

	private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<Class<?>, List<Method>>();

	static {
		MEMBER_NAMES.put("getDescriptions", "getClassExpressions");
		MEMBER_NAMES.put("getDescription", "getClassExpression");
		MEMBER_NAMES.put("getDataType", "getDatatype");
		TYPE_NAMES.put("OWLSubClassOfAxiom", "OWLSubClassAxiom");
		TYPE_NAMES.put("OWLSubObjectPropertyOfAxiom", "OWLObjectSubPropertyAxiom");
		TYPE_NAMES.put("OWLSubDataPropertyOfAxiom", "OWLDataSubPropertyAxiom");
		TYPE_NAMES.put("OWLSubPropertyChainOfAxiom", "OWLObjectPropertyChainSubPropertyAxiom");
		TYPE_NAMES.put("OWLAsymmetricObjectPropertyAxiom", "OWLAntiSymmetricObjectPropertyAxiom");
		TYPE_NAMES.put("OWLSameIndividualAxiom", "OWLSameIndividualsAxiom");
		TYPE_NAMES.put("OWLAnnotationAssertionAxiom", "OWLEntityAnnotationAxiom");
		TYPE_NAMES.put("OWLNamedIndividual", "OWLIndividual");
		TYPE_NAMES.put("OWLAnonymousIndividual", "OWLIndividual");
		TYPE_NAMES.put("OWLDatatype", "OWLDataType");
		TYPE_NAMES.put("OWLLiteral", "OWLTypedConstant");
		TYPE_NAMES.put("OWLObjectInverseOf", "OWLObjectPropertyExpression");
	}

	protected final org.semanticweb.owlapi.model.OWLObject owl3;

	public OWLObjectImpl(org.semanticweb.owlapi.model.OWLObject owl3) {
		this.owl3 = owl3;
	}

	public int compareTo(OWLObject o) {
		return owl3.compareTo((org.semanticweb.owlapi.model.OWLObject) unwrap(o));
	}

	public boolean equals(Object obj) {
		Object other = unwrap(obj);
		return other != obj && owl3.equals(other);
	}

	public int hashCode() {
		return owl3.hashCode();
	}

	public String toString() {
		return render(owl3);
	}

	/**
	 * Wraps OWL API 3 objects, IRIs (as URIs), ontologies and collections of them; the collections
	 * returned are fresh and may be changed.
	 */
	public static Object wrap(Object o) {
		if (o instanceof IRI) {
			return ((IRI) o).toURI();
		} else if (o instanceof org.semanticweb.owlapi.model.OWLOntology) {
			return new OWLOntology((org.semanticweb.owlapi.model.OWLOntology) o);
		} else if (o instanceof org.semanticweb.owlapi.model.OWLClass) {
			return new OWLClassImpl((org.semanticweb.owlapi.model.OWLClass) o);
		} else if (o instanceof OWLObjectSomeValuesFrom) {
			return new OWLObjectSomeRestrictionImpl((OWLObjectSomeValuesFrom) o);
		} else if (o instanceof OWLDataSomeValuesFrom) {
			return new OWLDataSomeRestrictionImpl((OWLDataSomeValuesFrom) o);
		} else if (o instanceof OWLAnnotation && ((OWLAnnotation) o).getProperty().isComment()) {
			return new OWLCommentAnnotationImpl((OWLAnnotation) o);
		} else if (o instanceof org.semanticweb.owlapi.model.OWLObject) {
			return Proxy.newProxyInstance(OWLObjectImpl.class.getClassLoader(), new Class<?>[] { proxyType(o) },
					new OWLObjectImpl((org.semanticweb.owlapi.model.OWLObject) o));
		} else if (o instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) o) {
				list.add(wrap(element));
			}
			return list;
		} else if (o instanceof Set) {
			Set<Object> set = new LinkedHashSet<Object>();
			for (Object element : (Set<?>) o) {
				set.add(wrap(element));
			}
			return set;
		} else if (o instanceof Map) {
			Map<Object, Object> map = new HashMap<Object, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
				map.put(wrap(entry.getKey()), wrap(entry.getValue()));
			}
			return map;
		}
		return o;
	}

	public static Object unwrap(Object o) {
		if (o instanceof OWLObjectImpl) {
			return ((OWLObjectImpl) o).owl3;
		} else if (o != null && Proxy.isProxyClass(o.getClass())
				&& Proxy.getInvocationHandler(o) instanceof OWLObjectImpl) {
			return ((OWLObjectImpl) Proxy.getInvocationHandler(o)).owl3;
		} else if (o instanceof OWLOntology) {
			return ((OWLOntology) o).toOWLAPI3();
		} else if (o instanceof URI) {
			return IRI.create((URI) o);
		} else if (o instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object element : (List<?>) o) {
				list.add(unwrap(element));
			}
			return list;
		} else if (o instanceof Collection) {
			Set<Object> set = new HashSet<Object>();
			for (Object element : (Collection<?>) o) {
				set.add(unwrap(element));
			}
			return set;
		}
		return o;
	}

	/**
	 * The OWL API 2 interface a proxy for the OWL API 3 object implements: the one named like an
	 * OWL API 3 interface of its class, else the general kind.
	 */
	private static Class<?> proxyType(Object o) {
		Class<?> type = PROXY_TYPES.get(o.getClass());
		if (type == null) {
			type = namedType(o.getClass());
			if (type == null) {
				if (o instanceof org.semanticweb.owlapi.model.OWLAxiom) {
					type = OWLAxiom.class;
				} else if (o instanceof OWLClassExpression) {
					type = OWLDescription.class;
				} else if (o instanceof OWLDataRange) {
					type = org.semanticweb.owl.model.OWLDataRange.class;
				} else if (o instanceof org.semanticweb.owlapi.model.OWLEntity) {
					type = OWLEntity.class;
				} else {
					type = OWLObject.class;
				}
			}
			PROXY_TYPES.put(o.getClass(), type);
		}
		return type;
	}

	private static Class<?> namedType(Class<?> owl3Class) {
		for (Class<?> c = owl3Class; c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				String name = i.getSimpleName();
				if (TYPE_NAMES.containsKey(name)) {
					name = TYPE_NAMES.get(name);
				}
				try {
					Class<?> type = Class.forName(OWLObject.class.getPackage().getName() + "." + name);
					if (type.isInterface() && OWLObject.class.isAssignableFrom(type) && !GENERAL_TYPES.contains(type)) {
						return type;
					}
				} catch (ClassNotFoundException e) {
					// no OWL API 2 type of that name
				}
			}
		}
		return null;
	}

	/**
	 * Proxy members: accept calls the visitor's visit for the proxy's type (none for types the
	 * visitor does not know), the others go to the OWL API 3 object.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		int count = args == null ? 0 : args.length;
		if (name.equals("equals") && count == 1) {
			return equals(args[0]);
		} else if (name.equals("hashCode") && count == 0) {
			return hashCode();
		} else if (name.equals("toString") && count == 0) {
			return toString();
		} else if (name.equals("compareTo") && count == 1) {
			return compareTo((OWLObject) args[0]);
		} else if (name.equals("accept") && count == 1) {
			Method visit;
			try {
				visit = method.getParameterTypes()[0].getMethod("visit", proxy.getClass().getInterfaces()[0]);
			} catch (NoSuchMethodException e) {
				return null;
			}
			try {
				return visit.invoke(args[0], proxy);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
		return wrap(call(name, args == null ? new Object[0] : args));
	}

	private Object call(String name, Object[] args) throws Throwable {
		if (name.equals("getURI")) {
			return owl3 instanceof OWLNamedObject ? ((OWLNamedObject) owl3).getIRI() : null;
		} else if (name.equals("isTyped")) {
			return !((OWLLiteral) owl3).isRDFPlainLiteral();
		} else if (name.equals("getAnnotations") && !(owl3 instanceof org.semanticweb.owlapi.model.OWLEntity)) {
			return Collections.emptySet();
		}
		Object[] owl3Args = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			owl3Args[i] = unwrap(args[i]);
		}
		String owl3Name = MEMBER_NAMES.containsKey(name) ? MEMBER_NAMES.get(name) : name;
		for (Method m : methods(owl3.getClass())) {
			if (m.getName().equals(owl3Name) && accepts(m.getParameterTypes(), owl3Args)) {
				try {
					return m.invoke(owl3, owl3Args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}
		throw new UnsupportedOperationException(name + " on " + owl3.getClass().getName());
	}

	private static boolean accepts(Class<?>[] parameterTypes, Object[] args) {
		if (parameterTypes.length != args.length) {
			return false;
		}
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null && !parameterTypes[i].isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The members of the public OWL API 3 interfaces a class implements; the impl classes
	 * themselves need not be accessible.
	 */
	private static List<Method> methods(Class<?> owl3Class) {
		List<Method> methods = METHODS.get(owl3Class);
		if (methods == null) {
			methods = new ArrayList<Method>();
			for (Class<?> c = owl3Class; c != null; c = c.getSuperclass()) {
				for (Class<?> i : c.getInterfaces()) {
					methods.addAll(Arrays.asList(i.getMethods()));
				}
			}
			METHODS.put(owl3Class, methods);
		}
		return methods;
	}

	static String render(org.semanticweb.owlapi.model.OWLObject o) {
		if (o instanceof org.semanticweb.owlapi.model.OWLEntity) {
			return shortName(((org.semanticweb.owlapi.model.OWLEntity) o).getIRI());
		} else if (o instanceof IRI) {
			return shortName((IRI) o);
		} else if (o instanceof OWLLiteral) {
			return ((OWLLiteral) o).getLiteral();
		} else if (o instanceof OWLObjectSomeValuesFrom) {
			OWLObjectSomeValuesFrom some = (OWLObjectSomeValuesFrom) o;
			return "ObjectSomeValueFrom(" + render(some.getProperty()) + " " + render(some.getFiller()) + ")";
		} else if (o instanceof OWLDataSomeValuesFrom) {
			OWLDataSomeValuesFrom some = (OWLDataSomeValuesFrom) o;
			return "DataSomeValuesFrom(" + render(some.getProperty()) + " " + render(some.getFiller()) + ")";
		} else if (o instanceof OWLAnnotation) {
			OWLAnnotation annotation = (OWLAnnotation) o;
			if (annotation.getProperty().isComment()) {
				return "Comment( " + render(annotation.getValue()) + ")";
			}
			return "Annotation(" + render(annotation.getProperty()) + " " + render(annotation.getValue()) + ")";
		}
		SimpleRenderer renderer = new SimpleRenderer();
		renderer.setShortFormProvider(new SimpleShortFormProvider());
		return renderer.render(o);
	}

	/**
	 * The part after '#', else after the last '/', else the whole IRI.
	 */
	private static String shortName(IRI iri) {
		String s = iri.toString();
		int i = s.indexOf('#') >= 0 ? s.lastIndexOf('#') : s.lastIndexOf('/');
		return i >= 0 && i < s.length() - 1 ? s.substring(i + 1) : s;
	}
}
