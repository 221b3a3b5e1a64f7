/*
 * Answers queries about the repository's extension points by passing each lookup to one of seven
 * registries supplied to the constructor, and combines those registries to match operation chains
 * with file integrators. Chains are matched to an artifact type by asking each chain whether it
 * accepts the resolved ArtifactType as input. Chains are matched to integrators when the chain's
 * final representation type equals the integrator's input representation type. Chapter types
 * narrow the integrators considered through the chapter-type-to-integrator mapping. Only registry
 * references are held, so each call reads the registries' contents at that moment.
 */
package org.jalnero.repository.service.impl;

import java.util.LinkedList;
import java.util.List;

import org.jalnero.operation.OperationChain;
import org.jalnero.operation.OperationChainRegistry;
import org.jalnero.repository.artifacttype.ArtifactType;
import org.jalnero.repository.artifacttype.ArtifactTypeRegistry;
import org.jalnero.repository.artifacttype.FileExtensionToArtifactTypeMappingRegistry;
import org.jalnero.repository.chaptertype.ChapterType2IntegratorIdMappingRegistry;
import org.jalnero.repository.fragmentsource.FragmentSource;
import org.jalnero.repository.fragmentsource.FragmentSourceRegistry;
import org.jalnero.repository.integrator.FileIntegrator;
import org.jalnero.repository.integrator.FileIntegratorRegistry;
import org.jalnero.repository.integrator.Integrator;
import org.jalnero.repository.projecttype.ProjectType;
import org.jalnero.repository.projecttype.ProjectTypeRegistry;
import org.jalnero.repository.service.ExtensionService;

public class ExtensionServiceImpl implements ExtensionService {

    /*
     * references to registries which are handled in this service
     */
    private FragmentSourceRegistry fragmentSourceReg;
    private ArtifactTypeRegistry artifactTypeReg;
    /**
     * Queried in both directions: from an artifact type id to its file extensions, and from a file
     * extension to the artifact type ids that claim it.
     */
    private FileExtensionToArtifactTypeMappingRegistry fileExtensionMappingReg;
    private ProjectTypeRegistry projectTypeReg;
    private FileIntegratorRegistry fileIntegratorReg;
    /**
     * Links chapter type ids and integrator ids in both directions;
     * getFileIntegratorsForChapterType turns the ids it yields back into integrator objects.
     */
    private ChapterType2IntegratorIdMappingRegistry chapterType2IntegratorMappingReg;
    private OperationChainRegistry operationChainReg;

    /**
     * All seven registries are stored as given and dereferenced later by the query methods, so
     * each must be non-null before the matching method is called.
     */
    public ExtensionServiceImpl(final FragmentSourceRegistry fragmentSourceRegistry,
            final ArtifactTypeRegistry artifactTypeRegistry,
            final FileExtensionToArtifactTypeMappingRegistry fileExtensionMappingRegistry,
            final ProjectTypeRegistry projectTypeReg,
            final FileIntegratorRegistry integratorReg,
            final ChapterType2IntegratorIdMappingRegistry chapterType2IntegratorMappingReg,
            final OperationChainRegistry operationChainReg) {

        this.fragmentSourceReg = fragmentSourceRegistry;
        this.artifactTypeReg = artifactTypeRegistry;
        this.fileExtensionMappingReg = fileExtensionMappingRegistry;
        this.projectTypeReg = projectTypeReg;
        this.fileIntegratorReg = integratorReg;
        this.chapterType2IntegratorMappingReg = chapterType2IntegratorMappingReg;
        this.operationChainReg = operationChainReg;
    }

    @Override
    public FragmentSource getFragmentSource(final String fragmentSourceId){
        FragmentSource source = this.fragmentSourceReg.getFragmentSource(fragmentSourceId);
        return source;
    }

    @Override
    public List<ArtifactType> getArtifactTypes(){
        return this.artifactTypeReg.getArtifactTypes();
    }

    @Override
    public List<String> getArtifactTypeIds() {
        return this.artifactTypeReg.getArtifactTypeIds();
    }

    @Override
    public ArtifactType getArtifactType(final String artifactTypeId){
        ArtifactType type = this.artifactTypeReg.getArtifactType(artifactTypeId);
        return type;
    }

    @Override
    public List<String> getFileExtensionsForArtifactTypeId(final String artifactTypeId) {
        List<String> fileExtensions = this.fileExtensionMappingReg.getFileExtensions(artifactTypeId);
        return fileExtensions;
    }

    @Override
    public List<String> getArtifactTypeIdsForFileExtension(final String fileExtension) {
        List<String> artifactTypeIds = this.fileExtensionMappingReg.getArtifactTypeIds(fileExtension);
        return artifactTypeIds;
    }

    @Override
    public ProjectType getProjectType(final String projectTypeId) {
        ProjectType projectType = this.projectTypeReg.getProjectType(projectTypeId);
        return projectType;
    }

    @Override
    public List<ProjectType> getProjectTypes() {
        return this.projectTypeReg.getProjectTypes();
    }

    @Override
    public List<String> getProjectTypeIds() {
        return this.projectTypeReg.getProjectTypeIds();
    }

    @Override
    public List<String> getChapterTypeIdsForFileIntegrator(final String integratorId) {
        return this.chapterType2IntegratorMappingReg.getChapterTypeIds(integratorId);
    }

    @Override
    public FileIntegrator getFileIntegrator(final String id) {
        return this.fileIntegratorReg.getIntegrator(id);
    }

    @Override
    public List<String> getFileIntegratorIds() {
        return this.fileIntegratorReg.getIntegratorIds();
    }

    @Override
    public List<FileIntegrator> getFileIntegrators() {
        return this.fileIntegratorReg.getIntegrators();
    }

    @Override
    public OperationChain getOperationChain(final String id){
        return this.operationChainReg.getOperationChain(id);
    }

    @Override
    public List<String> getOperationChainIds() {
        return this.operationChainReg.getOperationChainIds();
    }

    @Override
    public List<OperationChain> getOperationChains() {
        return this.operationChainReg.getOperationChains();
    }

    /**
     * Walks every registered chain in registry order and keeps those passing areCompatible, so the
     * result is a new list that is empty rather than null when nothing matches.
     */
    @Override
    public List<OperationChain> getCompatibleOperationChainsForFileIntegration(String artifactTypeId,
                                                                               String chapterTypeId) {
        List<OperationChain> chains = new LinkedList<OperationChain>();

        for(OperationChain chain : this.operationChainReg.getOperationChains()){
            if(this.areCompatible(artifactTypeId, chain, chapterTypeId)) {
                chains.add(chain);
            }
        }
        return chains;
    }

    /**
     * checks whether an artifact type Id is valid for a given operation chain.
     * a valid file integrator is checked also.
     *
     * @param artifactTypeId - an artifact type id
     * @param chain - an operation chain
     * @param chapterTypeId - a chapter type id
     * @return true if artifact Type Id is valid for the given operation chain
     */
    private boolean areCompatible(String artifactTypeId, OperationChain chain, String chapterTypeId) {
        // The id is turned into the registered ArtifactType object because the chain's input check
        // takes the object, not the id; this lookup is repeated for every chain tested.
        ArtifactType artifactType = this.getArtifactType(artifactTypeId);

        // 1st: can the chain handle the artifact type?
        // 2nd: are fileIntegrators which can handle the output data, existing?
        boolean compatible = ( chain.isValidInputArtifactType(artifactType) &&
                this.doCompatibleFileIntegratorsExist(chain, chapterTypeId));

        return compatible;
    }

    /**
     * checks if an fileIntegrator of the given chapter type is compatible to the output of the given operation chain.
     *
     * @param chain - an operation chain
     * @param chapterTypeId - a chapter type id
     * @return true if compatible file integrators exist
     */
    private boolean doCompatibleFileIntegratorsExist(OperationChain chain, String chapterTypeId) {

        // The candidate integrators come only from those mapped to the chapter type, so an
        // unmapped chapter type or one with no registered integrators makes this return false.
        for(FileIntegrator integrator : this.getFileIntegratorsForChapterType(chapterTypeId)){
            String integratorInputType = integrator.getInputRepresentationType();
            String chainOutputType = chain.getFinalRepresentationType();

            // The first match ends the search; e.g. a chain whose final representation type is "X"
            // and two mapped integrators taking "Y" and "X" returns true on the second.
            if( integratorInputType.equals(chainOutputType) ){
                return true;
            }
        }
        return false;
    }

    @Override
    public List<FileIntegrator> getFileIntegratorsForChapterType(String chapterTypeId) {
        List<FileIntegrator> integrators = new LinkedList<FileIntegrator>();
        // The mapping registry yields ids only; the loop below resolves each through the file
        // integrator registry.
        List<String> ids = this.chapterType2IntegratorMappingReg.getIntegratorIds(chapterTypeId);

        for(String integratorId : ids){
            Integrator integrator = this.getFileIntegrator(integratorId);
            // Ids that the mapping lists but no integrator is registered under are dropped, so a
            // chapter type mapped to ids a and b, with only a registered, yields a one-element
            // list.
            if( integrator != null ){
                integrators.add((FileIntegrator)integrator);
            }
        }
        return integrators;
    }

    @Override
    public List<String> getOperationChainIdsForArtifactType(String artifactTypeId) {
        List<String> chainIds = new LinkedList<String>();
        // Resolved once before the loop, unlike areCompatible, since the same object is checked
        // against every chain.
        ArtifactType artifactType = this.getArtifactType(artifactTypeId);

        for(OperationChain chain : this.getOperationChains()){
            // Only the chain's id is collected, which matches the id-based result the interface
            // declares.
            if( chain.isValidInputArtifactType(artifactType)){
                chainIds.add(chain.getId());
            }
        }
        return chainIds;
    }

    @Override
    public List<String> getFileIntegratorIdsForOperationChain(String operationChainId) {
        List<String> integratorIds = new LinkedList<String>();
        OperationChain chain = this.getOperationChain(operationChainId);
        // Unlike doCompatibleFileIntegratorsExist, this compares the chain's output against every
        // registered integrator regardless of chapter type, collecting ids of all whose input
        // representation type is equal.
        String chainRepTypeId = chain.getFinalRepresentationType();

        for(FileIntegrator integrator : this.getFileIntegrators() ){
            String integratorRepTypeId = integrator.getInputRepresentationType();
            if(integratorRepTypeId.equals(chainRepTypeId)){
                integratorIds.add(integrator.getId());
            }
        }
        return integratorIds;
    }
}
