/*
 * Saves and reloads the repository tree as an XMI file named repositorycontent.ecore, inside the
 * directory given by the options service. Load and save each build a fresh EMF ResourceSet and
 * resolve the same file URI, creating the directory on the way. They exchange the root
 * ProjectsContainer with the core: load hands the parsed root to core.setRootContainer, and save
 * writes whatever core.getRootContainer returns.
 */
package org.jalnero.repository.repositorymanager.impl;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.jalnero.repository.datamodel.ecoredatamodel.DatamodelPackage;
import org.jalnero.repository.datamodel.ecoredatamodel.ProjectsContainer;
import org.jalnero.repository.repositorymanager.OptionsService;
import org.jalnero.repository.repositorymanager.PersistenceManager;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 *
 * Permite persistir y recuperar en el disco las estructuras de datos
 * implementadas por EcoreDataModelImpl.
 *
 */
public class PersistenceManagerEcoreDataModelImpl implements PersistenceManager {

    private EcoreDataModelImplCore core;
    private OptionsService options;

    private String XMI_FILE_NAME = "repositorycontent.ecore";

    public PersistenceManagerEcoreDataModelImpl(EcoreDataModelImplCore core, OptionsService options) {
        this.core = core;
        this.options = options;
    }

    /* (non-Javadoc)
     * @see org.jalnero.repository.repositorymanager.PersistenceManager#loadRepositoryContents()
     */
    @Override
    public void loadRepositoryContents() {
        ResourceSet resourceSet = new ResourceSetImpl();

        // The wildcard key makes the XMI factory handle any file extension, including .ecore.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        // Registering the package lets the parser map the model's namespace URI to the generated
        // classes while reading.
        resourceSet.getPackageRegistry().put(DatamodelPackage.eNS_URI, DatamodelPackage.eINSTANCE);

        URI fileURI = getFileURI();

        Resource resource = null;

        // Any failure to read, such as a file that does not exist yet, leaves resource null, so
        // the core keeps its current tree.
        try{
            resource = resourceSet.getResource(fileURI, true);
        }catch(Exception e){
            // Si no se puede cargar el archivo, el contenido actual no se modifica.
        }

        if(resource != null){

            // The first root object in the file is taken as the projects container.
            ProjectsContainer projects = (ProjectsContainer) resource.getContents().get(0);

            core.setRootContainer(projects);
        }
    }

    /* (non-Javadoc)
     * @see org.jalnero.repository.repositorymanager.PersistenceManager#saveRepositoryContents()
     */
    @Override
    public void saveRepositoryContents() {

        ResourceSet resourceSet = new ResourceSetImpl();

        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());

        URI fileURI = getFileURI();

        Resource resource = resourceSet.createResource(fileURI);

        resource.getContents().add(core.getRootContainer());

        try {

            resource.save(Collections.EMPTY_MAP);

        } catch (IOException e) {

            e.printStackTrace();
        }

    }

    /**
     * Example: a location of /data/repo yields the file URI for
     * /data/repo/repositorycontent.ecore. Loading calls this too, so a load can create the
     * directory.
     */
    private URI getFileURI() {

        IPath directory = getRepositoryDirectoryAndCreateIfItNotExists();
        IPath saveFile = directory.append(XMI_FILE_NAME);

        return URI.createFileURI(saveFile.toOSString());
    }

    private IPath getRepositoryDirectoryAndCreateIfItNotExists() {

        String accessData = options.getRepositoryLocation();
        File directory = new File(accessData);

        if (!directory.isDirectory()) {

            directory.mkdirs();
        }

        IPath path = new Path(directory.getAbsolutePath());

        return path;
    }


}
