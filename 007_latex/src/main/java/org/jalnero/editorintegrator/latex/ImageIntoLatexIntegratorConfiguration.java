/*
 * Holds the IncludeGraphicsDirectiveBuilder used by ImageIntoLatexIntegrator and stores its
 * settings as XML. loadFromXml checks the element with the base class's isValid and then copies
 * child element values into the builder. addToXml writes the same ten child elements back in the
 * same order they are read. Text settings are stored as element text, and flags as a "value"
 * attribute read with Boolean.parseBoolean.
 */
package org.jalnero.editorintegrator.latex;

import org.jalnero.editorintegrator.latex.directivebuilder.IncludeGraphicsDirectiveBuilder;
import org.jalnero.operation.AbstractOperationConfiguration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImageIntoLatexIntegratorConfiguration extends AbstractOperationConfiguration
{
  /**
   * Not final. It holds the same string as ImageIntoLatexIntegrator.ID.
   */
  public static String ID = "org.jalnero.editorintegrator.image4latex";
  
  /**
   * The builder is this configuration's only state. getDirectiveBuilder hands out this same
   * instance, so any changes made through it are what addToXml writes.
   */
  private IncludeGraphicsDirectiveBuilder builder = new IncludeGraphicsDirectiveBuilder();
  
  public ImageIntoLatexIntegratorConfiguration()
  {
    super("org.jalnero.editorintegrator.latex");
  }
  
  @Override
  public String getId()
  {
    return ID;
  }
  
  @Override
  public void loadFromXml(Element element)
  {
    // An element that fails validation leaves the builder settings unchanged and only prints a
    // message.
    if (isValid(element))
      loadFieldsFromXml(element);
    else
      System.err.println("ImageIntoLatexIntegratorConfiguration not valid");
  }
  
  private void loadFieldsFromXml(Element element)
  {
    String options = getTextContent(element, "options");
    boolean usefigure = getBooleanValue(element, "usefigure");
    boolean force = getBooleanValue(element, "force");
    boolean here = getBooleanValue(element, "here");
    boolean top = getBooleanValue(element, "top");
    boolean bottom = getBooleanValue(element, "bottom");
    boolean page = getBooleanValue(element, "page");
    boolean centering = getBooleanValue(element, "centering");
    String caption = getTextContent(element, "caption");
    String label = getTextContent(element, "label");
    
    builder.setOptions(options);
    builder.setUsefigure(usefigure);
    builder.setForce(force);
    builder.setHere(here);
    builder.setTop(top);
    builder.setBottom(bottom);
    builder.setPage(page);
    builder.setCentering(centering);
    builder.setCaption(caption);
    builder.setLabel(label);
  }
  
  private String getTextContent(Element parent, String elementName)
  {
    // getElementsByTagName searches all descendants, and the first match is used. An absent
    // element makes item(0) return null, so the element is expected to be present.
    Element e = (Element)parent.getElementsByTagName(elementName).item(0);
    return e.getTextContent();
  }

  private boolean getBooleanValue(Element parent, String elementName)
  {
    Element e = (Element)parent.getElementsByTagName(elementName).item(0);
    String sValue = e.getAttribute("value");
    // parseBoolean returns true only for "true" in any letter case. A missing attribute yields an
    // empty string and therefore false.
    boolean value = Boolean.parseBoolean(sValue);
    return value;
  }
  
  @Override
  public void addToXml(Element root)
  {
    addFieldsToXml(root);
  }
  
  private void addFieldsToXml(Element root)
  {
    // Child elements are created through the root's owner document so that they can be appended
    // under root.
    Document doc = root.getOwnerDocument();
    
    Element eOptions = doc.createElement("options");
    eOptions.setTextContent(builder.getOptions());
    root.appendChild(eOptions);
    
    Element eUseFigure = doc.createElement("usefigure");
    eUseFigure.setAttribute("value", Boolean.toString(builder.isUsefigure()));
    root.appendChild(eUseFigure);
    
    Element eForce = doc.createElement("force");
    eForce.setAttribute("value", Boolean.toString(builder.isForce()));
    root.appendChild(eForce);

    Element eHere = doc.createElement("here");
    eHere.setAttribute("value", Boolean.toString(builder.isHere()));
    root.appendChild(eHere);
    
    Element eTop = doc.createElement("top");
    eTop.setAttribute("value", Boolean.toString(builder.isTop()));
    root.appendChild(eTop);

    Element eBottom = doc.createElement("bottom");
    eBottom.setAttribute("value", Boolean.toString(builder.isBottom()));
    root.appendChild(eBottom);

    Element ePage = doc.createElement("page");
    ePage.setAttribute("value", Boolean.toString(builder.isPage()));
    root.appendChild(ePage);
    
    Element eCentering = doc.createElement("centering");
    eCentering.setAttribute("value", Boolean.toString(builder.isCentering()));
    root.appendChild(eCentering);
    
    Element eCaption = doc.createElement("caption");
    eCaption.setTextContent(builder.getCaption());
    root.appendChild(eCaption);

    Element eLabel = doc.createElement("label");
    eLabel.setTextContent(builder.getLabel());
    root.appendChild(eLabel);
  }

  @Override
  protected String getLocalSchemaFileLocation()
  {
    // The schema location is a relative path returned to the base class.
    return "resources/schema.xsd";
  }
  
  public IncludeGraphicsDirectiveBuilder getDirectiveBuilder()
  {
    return builder;
  }
}
